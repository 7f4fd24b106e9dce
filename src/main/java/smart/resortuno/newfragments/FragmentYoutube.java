package smart.resortuno.newfragments;

import smart.resortuno.modulos.Navegacion;

/**
 * Video of an item or alert (98). The player SDK is not part of the app here, so the video given
 * in "id_Video" (a YouTube link or id) plays in the embedded player page of the web screen.
 */
public class FragmentYoutube extends FragmentWebViewNew {

	@Override
	protected String getUrl(Navegacion nav) {
		String video = nav.Obtener_Parametro("id_Video").trim();
		// A watch link ending in v=abc&t=10 gives abc, a short link ending in /abc?t=5 gives abc,
		// and a bare id is kept as it is.
		if (video.contains("v=")) {
			video = video.substring(video.indexOf("v=") + 2);
		} else if (video.contains("/")) {
			video = video.substring(video.lastIndexOf('/') + 1);
		}
		if (video.contains("&")) video = video.substring(0, video.indexOf('&'));
		if (video.contains("?")) video = video.substring(0, video.indexOf('?'));
		return "https://www.youtube.com/embed/" + video;
	}
}
