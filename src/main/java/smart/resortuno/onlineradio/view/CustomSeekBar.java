package smart.resortuno.onlineradio.view;

import android.content.Context;
import android.widget.SeekBar;

/** The radio's volume bar: a SeekBar styled by the screen, drawn faded while it is disabled. */
public class CustomSeekBar extends SeekBar {

	public CustomSeekBar(Context context) {
		super(context);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Half opacity while disabled; enabling again restores full opacity.
		setAlpha(enabled ? 1f : 0.5f);
	}
}
