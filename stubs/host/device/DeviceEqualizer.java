// Stand-in for a device's equalizer effect on the Robolectric host: Robolectric's equalizer
// answers a band level range of 0..0, a device the usual -1500..1500 mB.
package device;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.util.Optional;

@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer
{
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter)
    {
        if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE))))
            return Optional.of(ByteBuffer.allocate(4).put(AudioEffect.shortToByteArray((short) -1500))
                    .put(AudioEffect.shortToByteArray((short) 1500)).rewind());
        return super.getDefaultParameter(parameter);
    }
}
