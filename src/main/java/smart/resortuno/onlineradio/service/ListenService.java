package smart.resortuno.onlineradio.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;

/**
 * Plays the online radio stream with MediaPlayer. It is started by UtilsRadio.initRadio; the one
 * running instance is listenService, playing says whether the stream sounds, and the registered
 * callbacks hear when it starts and stops.
 */
public class ListenService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnCompletionListener {

	public interface ListenServiceCallbacks {
		void onRadioStarted();

		void onRadioStopped();
	}

	public interface OnListenServiceInitListener {
		void onListenServiceInit(ListenService service);
	}

	private static final String TAG = "ONLINE_RADIO";

	public static ListenService listenService;
	public static boolean playing = false;
	/** Waiting for the service to be created (UtilsRadio.initRadio). */
	private static final ArrayList<OnListenServiceInitListener> pendientes = new ArrayList<OnListenServiceInitListener>();

	private final ArrayList<ListenServiceCallbacks> callbacks = new ArrayList<ListenServiceCallbacks>();
	private MediaPlayer mediaPlayer;

	@Override
	public void onCreate() {
		super.onCreate();
		// listenService is set before the loop, so a listener that calls alIniciar here is served
		// at once instead of queued and then lost by the clear below.
		listenService = this;
		for (OnListenServiceInitListener listener : new ArrayList<OnListenServiceInitListener>(pendientes)) {
			listener.onListenServiceInit(this);
		}
		pendientes.clear();
	}

	/** Hands the running service to listener now, or as soon as it is created. */
	public static void alIniciar(OnListenServiceInitListener listener) {
		if (listenService != null) {
			listener.onListenServiceInit(listenService);
		} else {
			pendientes.add(listener);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void addCallbacks(ListenServiceCallbacks callback) {
		// A callback is held once however often it is added, so it hears each event once.
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallbacks(ListenServiceCallbacks callback) {
		callbacks.remove(callback);
	}

	/** Starts the stream at url; it sounds (and the callbacks hear it) once prepared. */
	public void play(String url) {
		// Any previous player is released first so only one stream plays. Callbacks hear
		// onRadioStopped if it was sounding.
		stop();
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setDataSource(url);
			// This returns at once; the sound starts and playing turns true in onPrepared.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			Logger.debugSR1_Full(TAG, "play error: " + e.toString(), "");
			// Releases the half-built player after a failure.
			stop();
		}
	}

	/** Stops the stream (a live stream cannot resume where it was). */
	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// onRadioStopped goes out only if the stream was sounding, so dropping a player that is
		// still preparing tells no one.
		if (playing) {
			playing = false;
			// The list is copied so a callback may remove itself while it is being told.
			for (ListenServiceCallbacks callback : new ArrayList<ListenServiceCallbacks>(callbacks)) {
				callback.onRadioStopped();
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		playing = true;
		for (ListenServiceCallbacks callback : new ArrayList<ListenServiceCallbacks>(callbacks)) {
			callback.onRadioStarted();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.debugSR1_Full(TAG, "MediaPlayer error " + what + " " + extra, "");
		stop();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	@Override
	public void onDestroy() {
		// Stops before listenService is cleared, so callbacks hear the stop while the service is
		// still set.
		stop();
		listenService = null;
		super.onDestroy();
	}
}
