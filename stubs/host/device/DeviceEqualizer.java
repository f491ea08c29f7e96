// Stand-in for a device's equalizer effect on the Robolectric host. Robolectric's equalizer
// answers a band level range of 0..0 and has no level for a band never set; a device answers
// the usual -1500..1500 mB, with every band at 0 until it is set.
package device;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * Parameter queries are switched on their first native-order int; the range and band level get
 * fixed values, and every other query gets Robolectric's default.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer
{
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter)
    {
        switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(levels((short) -1500, (short) 1500));
            case Equalizer.PARAM_BAND_LEVEL:
                return Optional.of(levels((short) 0));
            default:
                return super.getDefaultParameter(parameter);
        }
    }

    private static ByteBuffer levels(short... levels)
    {
        ByteBuffer buffer = ByteBuffer.allocate(2 * levels.length);
        for (short level : levels)
            buffer.put(AudioEffect.shortToByteArray(level));
        return buffer.rewind();
    }
}
