package smart.resortuno.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.IAppManager;
import smart.resortuno.interfaces.ISmartPlaces;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class SocketOperator implements ISocketOperator
{
	private IAppManager appManager;
	private ISmartPlaces smartPlaces;
	public static final int CONNECTION_TIMEOUT = 10000; 
	public static final int READ_TIMEOUT = 15000;

	
	private int listeningPort = 0;
	private boolean listening;
	private HashMap<InetAddress, Socket> sockets = new HashMap<InetAddress, Socket>();
	private ServerSocket serverSocket = null;
	
	public static int POST =0;
	public static int GET = 1;
	private static final String HTTP_REQUEST_FAILED = null;
	static boolean progressDialog=false;
	static String progressDialogText="Please wait...";
	private String phpPage;
	
	public SocketOperator(String php) {
		this.phpPage=php;
	}
	
	public SocketOperator(IAppManager appmanager, String php)
	{
		this.appManager = appmanager;
		this.phpPage = php;
	}
	
	public SocketOperator(ISmartPlaces appmanager, String php)
	{
		this.smartPlaces = appmanager;
		this.phpPage = php;
	}

	@Override
	public String sendHttpRequest(String params, Context cont){

		String response = null;
		StringBuffer buf = new StringBuffer();
		try
		{
			SharedPreferences userData = cont.getSharedPreferences("user", 4);
			String ServerAdressApp = userData
					.getString("authentication_server_address", "");
			// The base address comes from the "user" preferences. When it is unset, the URL is
			// just phpPage, and that usually fails as malformed and returns null.
			URL url = new URL(ServerAdressApp+phpPage);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setDoOutput(true);
			connection.setRequestMethod("POST");

			PrintWriter out = new PrintWriter(connection.getOutputStream());
			// println appends a line separator after the params.
			out.println(params);
			out.close();
			BufferedReader in = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));
			try{
				while(true)
				{
					String inputLine = in.readLine();
					if (inputLine==null)
						break;
					buf.append(inputLine);
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				if(in!=null) {
					try {
						in.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			in.close();
			in = null;
			System.gc();
		}
		catch (MalformedURLException e){
			e.printStackTrace();
		}
		catch (ConnectException e){
			e.printStackTrace();
		}
		catch (IOException e){
			e.printStackTrace();
		}

		// An empty body and any exception both come back as null, so callers cannot tell them
		// apart.
		if (buf.toString().length()==0)
		{
			response = null;
		}
		else
		{
			response = buf.toString();
		}

		return response;
	}


	public String sendHttpRequestQR(String params, Context cont){

		String response = null;
		StringBuffer buf = new StringBuffer();
		try
		{
			// The whole request URL is passed in params. Nothing is written to the body even
			// though the method is POST.
			URL url = new URL(params);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setDoOutput(true);
			connection.setRequestMethod("POST");

			BufferedReader in = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));
			try{
				while(true)
				{
					String inputLine = in.readLine();
					if (inputLine==null)
						break;
					buf.append(inputLine);
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				if(in!=null) {
					try {
						in.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			in.close();
			in = null;
			System.gc();
		}
		catch (MalformedURLException e){
			e.printStackTrace();
		}
		catch (ConnectException e){
			e.printStackTrace();
		}
		catch (IOException e){
			e.printStackTrace();
		}

		if (buf.toString().length()==0)
		{
			response = null;
		}
		else
		{
			response = buf.toString();
		}

		return response;
	}

	/**
	 * Always returns null. Whether the upload worked is only visible in the log.
	 */
	public String sendHttpRequestWithImage(String session, Context cont,
			String name_fich) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			SharedPreferences userData = cont.getSharedPreferences("user", 4);
			String ServerAdressApp = userData
					.getString("authentication_server_address", "");
			HttpPost request = new HttpPost(ServerAdressApp + phpPage);

			MultipartEntity requestContent = new MultipartEntity();

			String files_pathDb =userData.getString("files_path", "");

			// files_path and name_fich are joined as is, so files_path must end with a separator.
			File file = new File(files_pathDb+ name_fich );
			requestContent.addPart("photo", new FileBody(file, "photo"));
			requestContent.addPart("session", new StringBody(session));
			request.setEntity(requestContent);

			httpClient.execute(request);

			Log.i("imagen de usuario subida", "con exito");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String convertResponseToString(HttpResponse response)
			throws IllegalStateException, IOException {

		String res = "";
		StringBuffer buffer = new StringBuffer();
		InputStream inputStream = response.getEntity().getContent();
		int contentLength = (int) response.getEntity().getContentLength();
		// When the entity reports no length, for example with chunked transfer, the body is not
		// read and "" is returned.
		if (contentLength < 0) {
		} else {
			byte[] data = new byte[512];
			int len = 0;
			try {
				while (-1 != (len = inputStream.read(data))) {
					// Each 512-byte chunk is decoded on its own with the default charset, so a
					// multibyte character split across chunks can be garbled.
					buffer.append(new String(data, 0, len));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			res = buffer.toString();
		}
		return res;
	}

	/**
	 * Send a message using sockets
	 * @return true if the message was written to the socket
	 */
	@Override
	public boolean sendMessage(String message, String ip, int port)
	{
		boolean result = false;
		try
		{
            // Only a dotted numeric IPv4 or IPv6 literal works. A host name fails in parseInt, and
            // that NumberFormatException is not caught here.
            String[] str = ip.split("\\.");
            byte[] IP = new byte[str.length];
            for ( int i = 0; i < str.length; i++ )
            	IP[i] = (byte)Integer.parseInt(str[i]);
			Socket socket = getSocket(InetAddress.getByAddress(IP), port);
			// A socket that could not be opened yields false with no exception.
			if(socket!=null) {
				// Autoflush with println pushes the line out at once. The writer is not closed
				// because that would close the cached socket.
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
				out.println(message);
				result = true;
			}
		}
		catch (UnknownHostException e){}
		catch (IOException e){}

		return result;
	}

	/**
	 * Starts to listen in the specified port
	 * @param portNo of the device
	 * @return an integer communicating how listening ended:
	 * 0 if the server socket could not be opened,
	 * 1 if listening was stopped normally,
	 * 2 if there is an exception listening
	 * 3 if there is an exception at the end of listen
	 */
	@Override
	public int startListening(int portNo)
	{
		int result = 1;

		listening = true;

		try
		{
			// Opening the server socket happens before the loop, so a busy port returns 0 and
			// leaves listeningPort at 0.
			serverSocket = new ServerSocket(portNo);
			listeningPort = portNo;
		}
		catch (IOException e)
		{
			listeningPort = 0;
			return 0;
		}

		while (true)
		{
			// The flag is checked only between accepts, so stopListening takes effect after the
			// next incoming connection arrives.
			if (!listening)
			{
				try
				{
					serverSocket.close();
				}
				catch (IOException e)
				{
					Log.e("Exception server socket", "Exception when closing server socket");
					result = 3;
				}
				break;
			}
			try
			{
				// Each accepted client gets its own thread, and ReceiveConnection also caches the
				// socket by remote address for sendMessage.
				new ReceiveConnection(serverSocket.accept()).start();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				result = 2;
				break;
			}
		}

		return result;
	}

	/**
	 * Stop listening socket connections
	 */
	@Override
	public void stopListening()
	{
		listening = false;
	}

	/**
	 * Get the socket corresponding to the ip and port
	 * @return the socket, or null if it could not be created
	 */
	private Socket getSocket(InetAddress addr, int portNo)
	{
		Socket socket = null;
		if (sockets.containsKey(addr))
		{
			socket = sockets.get(addr);
			// A cached socket is reused only while it stays connected in both directions and on
			// the same port. Otherwise it is replaced by a fresh one to the new port.
			if (!socket.isConnected() || socket.isInputShutdown() || socket.isOutputShutdown() || socket.getPort()!=portNo)
			{
				sockets.remove(addr);
				try
				{
					socket.shutdownInput();
					socket.shutdownOutput();
					socket.close();
					// If the shutdown or reconnect throws, the stale socket is still returned even
					// though it was removed from the map.
					socket = new Socket(addr, portNo);
					sockets.put(addr, socket);
				}
				catch (IOException e)
				{
					Log.e("getSocket: when closing and removing", "");
				}
			}
		}
		else
		{
			try
			{
				socket = new Socket(addr, portNo);
				sockets.put(addr, socket);
			}
			catch (IOException e)
			{
				Log.e("getSocket: when creating", "");
			}
		}
		return socket;
	}

	/**
	 * Close all sockets
	 */
	@Override
	public void exit()
	{
		// Shuts down every cached socket, both outgoing and received ones, before the listening
		// loop is told to stop.
		for (Socket socket : sockets.values())
		{
			try
			{
				socket.shutdownInput();
				socket.shutdownOutput();
				socket.close();
			}
			catch (IOException e) {}
		}
		sockets.clear();
		// This only clears the flag. The server socket closes after the accept that is currently
		// blocked returns.
		stopListening();
		try
		{
			appManager = null;
			smartPlaces = null;
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public int getListeningPort() {
		return listeningPort;
	}

	public void setPhpPage(String php_page) {
		this.phpPage=php_page;
	}

	public String getPhpPage() {
		return this.phpPage;
	}

	/**
	 * Applies to the next background request started from any SocketOperator instance, since the
	 * fields are static.
	 */
	public static void setProgressDialogCalling(String texto) {
		progressDialog=true;
		progressDialogText=texto;
	}

	public String sendHttpRequestRawPost(String params, Context cont, NetworkInterface listener, int whoIsCalling, String version) {

		// The dialog flag and text are read now, at construction, so a later
		// setProgressDialogCalling does not affect this task.
		LongTimeConsumingOperation task = new LongTimeConsumingOperation(params, cont, listener, whoIsCalling, version, progressDialog, progressDialogText);
		task.execute();

		// The static dialog settings are one-shot. They are reset after each background request,
		// so setProgressDialogCalling must be called just before the request it applies to.
		progressDialog=false;
		progressDialogText="Please wait...";

		// The real result arrives later through the listener. The empty string only means the task
		// was started.
		return "";
	}
        
        /**
        * Sends request, response is received in onResponseBooking called in caller class
        * @param params is the body posted to the server
        * @param cont is the application context used to show the progress dialog
        * @param listener is the NetworkInterfaceBooking interface that is used ot make the callback
         * @param whoIsCalling integer passed back to the listener to identify the call
         * @param en_hilo_principal not used here, the request always runs in background
         * @param array_pos passed back to the listener
         * @param array_data passed back to the listener
         * @param version api version sent in the request header
         * @return will always return an empty string
        */
	public String sendHttpRequestRawPostBooking(String params, Context cont, NetworkInterfaceBooking listener, int whoIsCalling, int en_hilo_principal, int array_pos, int array_data, String version) {

		LongTimeConsumingOperationBooking task = new LongTimeConsumingOperationBooking(params, cont, listener, whoIsCalling, array_pos, array_data, progressDialog, progressDialogText, version);
        task.execute();
        
        progressDialog=false;
        progressDialogText="Please wait...";
        
		return "";
	}

	public String sendHttpRequestRawPostParamString(String params, Context cont, NetworkInterfaceParamString listener, int whoIsCalling, TreeMap<String,String> param, String version) {

		LongTimeConsumingOperationParamString task = new LongTimeConsumingOperationParamString(params, cont, listener, whoIsCalling, param, progressDialog, progressDialogText, version);
    	task.execute();

    	progressDialog=false;
    	progressDialogText="Please wait...";

		return "";
	}

	public String sendHttpRequestRawPostFile(String params, Context cont, NetworkInterface listener, int whoIsCalling, int en_hilo_principal, String version) {
		// 0 means the upload runs in background
		if (en_hilo_principal==0){
			UploadFileBackground task = new UploadFileBackground(params, cont, listener, whoIsCalling, version);
			task.execute();
		}
		else{
			try{
				// The JSON "file" value is used as a full path. A missing key lands in the outer
				// catch and reports "error".
				String name_file =(new JSONObject(params)).getString("file");

				HttpClient httpClient = new DefaultHttpClient();
				File file = new File(name_file);

				HttpPost request = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES()+phpPage);

				MultipartEntity requestContent = new MultipartEntity();

				try {
					requestContent.addPart("file", new FileBody(file, "application/pdf"));
					requestContent.addPart("typeFile", new StringBody("ApiMobileCheckInSignature"));
					request.setEntity(requestContent);


					BasicHttpResponse httpResponse =  (BasicHttpResponse) httpClient.execute(request);
					String result = fromInputStreamToString(httpResponse.getEntity().getContent());
					// Only the inline path reports failures with code 0 and the text "error". The
					// background path reports code 1 with an empty string.
					listener.onResponse(0, result, whoIsCalling);

				} catch (ClientProtocolException e) {
					listener.onResponse(0, "error", whoIsCalling);
					e.printStackTrace();
				} catch (IOException e) {
					listener.onResponse(0, "error", whoIsCalling);
					e.printStackTrace();
				}
			}
			catch(Exception ex){
				listener.onResponse(0, "error", whoIsCalling);
			}
		}
        return "";
	}

	public String sendHttpRequestRawPost(String params, Context cont, NetworkInterface listener, int whoIsCalling, int en_hilo_principal, String version) {

		boolean service_photo=false;
		// A JSON body with both UPLOADPHOTOWEBSERVICE and name_file is sent as a multipart photo
		// upload. Any exception here, including invalid JSON, falls through to the plain POST
		// below.
		try{
			Logger.debugSR1_Full("BUG_FOTO", "ANTES DE SocketRawPostImage", "");
			JSONObject jsonparams = new JSONObject(params);
			// throws when the key is missing, so other requests go on as a normal post
			jsonparams.getString("UPLOADPHOTOWEBSERVICE");
			String name_file = jsonparams.getString("name_file");
			SocketRawPostImage(name_file, cont, listener, whoIsCalling, en_hilo_principal);
			// Set only after the upload call returns. If SocketRawPostImage throws an unchecked
			// exception, the same params are also posted as JSON.
			service_photo=true;
		}
		catch(Exception ex){}

		if(service_photo==false) {
			Log.d("COMPLEX", "DESCARGANDO INFO 1 service_photo==false");
			// 0 means the request runs in background
			if (en_hilo_principal == 0) {
				Log.d("COMPLEX", "en_hilo_principal==WebServices.SOCKET_BACKGROUND");
				sendHttpRequestRawPost(params, cont, listener, whoIsCalling, version);
			} else {
				String bufImage = "";
				StringBuffer buf = new StringBuffer();
				URL url;
				BufferedReader in = null;
				try {
					url = new URL(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();

					//LLAMADA POST
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json");
					try{
						// Version "1" and blank versions send no Stay-Api-Version header. Any
						// other value is sent as is.
						if (Utils.checkStr(version) && !version.equals("1")) {
							connection.addRequestProperty("Stay-Api-Version", version);
						}
					}
					catch(Exception ex){}
					connection.setRequestMethod("POST");
					connection.setConnectTimeout(CONNECTION_TIMEOUT);

					PrintWriter out = new PrintWriter(connection.getOutputStream());
					out.println(params);
					out.close();

					// these callers expect an image as response
					if (whoIsCalling==12 || whoIsCalling==32  ) {
						Bitmap bm = BitmapFactory.decodeStream((InputStream) connection.getContent());
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
						byte[] imgArray = baos.toByteArray();
						bufImage = new String(imgArray, StandardCharsets.ISO_8859_1);
						try {
							bm.recycle();
							bm = null;
						} catch (Exception e) {
						}
					} else {
						// Stays 500 if the status cannot be read, which sends the read to the
						// error stream.
						int status=500;
						try {
							if (connection instanceof HttpURLConnection) {
								HttpURLConnection httpConn = (HttpURLConnection) connection;
								status = httpConn.getResponseCode();
								Logger.debugEntire(String.valueOf(status));
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// Any status other than 200 reads the error stream instead, so a server
						// error body still reaches the listener with code 0 when it is not empty.
						if (status==200) {
							in = new BufferedReader(
									new InputStreamReader(connection.getInputStream()));
						}else{
							in = new BufferedReader(
									new InputStreamReader(connection.getErrorStream()));
						}
						try{
							while(true) {
								String inputLine = in.readLine();
								if (inputLine==null)
									break;
								buf.append(inputLine);
							}
						} catch (IOException ex) {
							ex.printStackTrace();
						}
						catch (Exception ex) {
							ex.printStackTrace();
						} finally {
							if(in!=null) {
								try {
									Log.i("cierra", "cierra in porque fallo el bufferedreader");
									in.close();
								} catch (IOException ex) {
									ex.printStackTrace();
								}
							}
						}
					}
					out.close();
					// no reader is opened for image responses
					if (in != null) {
						in.close();
					}
					in = null;
					System.gc();
				} catch (MalformedURLException e) {
					// 2: connection error, 1: no data, 0: success
					listener.onResponse(2, "", whoIsCalling);
					e.printStackTrace();
					try {
						in.close();
					} catch (Exception ex) {
					}
					return null;
				} catch (ConnectException e) {
					listener.onResponse(2, "", whoIsCalling);
					e.printStackTrace();
					try {
						in.close();
					} catch (Exception ex) {
					}
					return null;
				} catch (IOException e) {
					listener.onResponse(2, "", whoIsCalling);
					e.printStackTrace();
					try {
						in.close();
					} catch (Exception ex) {
					}
					return null;
				} catch (Exception e) {
					listener.onResponse(2, "", whoIsCalling);
					e.printStackTrace();
					try {
						in.close();
					} catch (Exception ex) {
					}
					return null;
				}

				// Code 1 is sent when the server answered but the body or image came out empty.
				// Code 0 is sent only for a non-empty body.
				if (whoIsCalling == 12 || whoIsCalling==32  ) {
					if (bufImage.length() == 0) {
						listener.onResponse(1, "", whoIsCalling);
						return null;
					} else {
						listener.onResponse(0, bufImage, whoIsCalling);
					}
				} else {
					if (buf.toString().length() == 0) {
						listener.onResponse(1, "", whoIsCalling);
						return null;
					} else {
						// The null check comes only after the empty case has already called the
						// listener, so callers must always pass a listener.
						if (listener != null) {
							listener.onResponse(0, buf.toString(), whoIsCalling);
						}
					}
				}
			}
		}


		return "";
	}

	public String getRealPathFromURI(Uri contentUri) {
		String path = null;
		String[] proj = { "_data" };
		// Needs MenuManager.getMe() to be set. A null cursor, or a row without _data, returns null
		// or throws.
		Cursor cursor = MenuManager.getMe().getContentResolver().query(contentUri, proj, null, null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow("_data");
			path = cursor.getString(column_index);
		}
		cursor.close();
		return path;
	}

	/**
	 * Failures are only logged. The listener is called only on success, so callers waiting for a
	 * response get none on error.
	 */
	public void SocketRawPostImage(String uri_photo_file, Context cont, NetworkInterface listener, int whoIsCalling, int en_hilo_principal ){

		Logger.debugSR1_Full("BUG_FOTO", "SocketRawPostImage_ " + uri_photo_file, "");

		HttpClient httpClient = new DefaultHttpClient();
		File file = new File(uri_photo_file);
		HttpPost request = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);
		MultipartEntity requestContent = new MultipartEntity();

		try{
			Logger.debugSR1_Full("BUG_FOTO","dentro de try", "");
			requestContent.addPart("photos", new FileBody(file, "image/jpeg"));
			request.setEntity(requestContent);
			BasicHttpResponse httpResponse = (BasicHttpResponse) httpClient.execute(request);
			String result = fromInputStreamToString(httpResponse.getEntity().getContent());
			listener.onResponse(0, result, whoIsCalling);

		} catch (ClientProtocolException e) {
			Logger.debugSR1_Full("BUG_FOTO", "errror " + e.toString(), "");
			e.printStackTrace();
		} catch (IOException e) {
			Logger.debugSR1_Full("BUG_FOTO", "errror 2 " + e.toString(), "");
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" for a null stream. A read error keeps whatever text was read up to that point.
	 */
	private String fromInputStreamToString(InputStream is) {
		String s = "";
		long charsRead=0;
		if (is!=null)
		{
			Writer writer = new StringWriter();
			char[] buffer = new char[255];
			try
			{
				// Unlike the other readers here, this one decodes as UTF-8 and keeps line breaks.
				Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 255);
				int n;
				while ((n = reader.read(buffer)) != -1)
				{
					charsRead+=n;
					writer.write(buffer, 0, n);
				}
			}
			catch (IOException e) {}
			finally
			{
				try {
					is.close();
				}
				catch (IOException e) {}
			}

			s = writer.toString();
		}
		return s;
	}

	public String sendHttpRequestRawGetChat(String params, Context cont, NetworkInterface listener, int whoIsCalling) {

		 LongTimeConsumingOperationGetChat task = new LongTimeConsumingOperationGetChat(params, cont, listener, whoIsCalling, progressDialog, progressDialogText);
	     task.execute();

	     progressDialog=false;
	     progressDialogText="Please wait...";

	      return "";
}

	public String sendHttpRequestRawGet(String params, Context cont, NetworkInterface listener, int whoIsCalling) {

		 LongTimeConsumingOperationGet task = new LongTimeConsumingOperationGet(params, cont, listener, whoIsCalling, progressDialog, progressDialogText);
	     task.execute();

	     progressDialog=false;
	     progressDialogText="Please wait...";

	      return "";
}

	public String sendHttpRequestRawGet(String params, Context cont,
			NetworkInterface listener, int whoIsCalling,int en_hilo_principal) {

		// 0 means the request runs in background
		if(en_hilo_principal==0) {
			sendHttpRequestRawGet(params, cont, listener, whoIsCalling);
		}
		else {
			String bufImage = "";
			StringBuffer buf = new StringBuffer();
			URL url;
			BufferedReader in = null;
			try {
				// The GET URL is only the base plus phpPage. params is not added, so the query
				// must already be part of phpPage.
				url = new URL(Clase_Configuracion.get_URL_EXT_GET() + phpPage);
				Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: " + params);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();


				//LLAMADA GET
				String basicAuth = getB64Auth("API_USER", "API_PASSWORD");
				Logger.debugSR1_Basic("LOGTAG", "AUTH");
				connection.addRequestProperty("Authorization", basicAuth);

				connection.setUseCaches(true);
				connection.setRequestMethod("GET");
				connection.setConnectTimeout(CONNECTION_TIMEOUT);

				// these callers expect an image as response
				if (whoIsCalling==12 || whoIsCalling==32  ) {
					Bitmap bm = BitmapFactory.decodeStream((InputStream) connection.getContent());
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] imgArray = baos.toByteArray();
					bufImage = new String(imgArray, StandardCharsets.ISO_8859_1);
					try {
						bm.recycle();
						bm = null;
					} catch (Exception e) {
					}
				} else {
					int status=500;
					try {
						if (connection instanceof HttpURLConnection) {
							HttpURLConnection httpConn = (HttpURLConnection) connection;
							status = httpConn.getResponseCode();
							Logger.debugEntire(String.valueOf(status));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (status==200) {
						in = new BufferedReader(
								new InputStreamReader(connection.getInputStream()));
					}else{
						in = new BufferedReader(
								new InputStreamReader(connection.getErrorStream()));
					}
					try{
						while(true) {
							String inputLine = in.readLine();
							if (inputLine==null)
								break;
							buf.append(inputLine);
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					} finally {
						if(in!=null) {
							try {
								in.close();
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					}
				}
				in = null;
				System.gc();
			} catch (MalformedURLException e) {
				// 2: connection error, 1: no data, 0: success
				listener.onResponse(2, "", whoIsCalling);
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
				}
				return null;
			} catch (ConnectException e) {
				listener.onResponse(2, "", whoIsCalling);
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
				}
				return null;
			} catch (IOException e) {
				listener.onResponse(2, "", whoIsCalling);
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
				}
				return null;
			} catch (Exception e) {
				listener.onResponse(2, "", whoIsCalling);
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
				}
				return null;
			}

			if (whoIsCalling == 12 || whoIsCalling==32  ) {
				if (bufImage.length() == 0) {
					listener.onResponse(1, "", whoIsCalling);
					return null;
				} else {
					listener.onResponse(0, bufImage, whoIsCalling);
				}
			} else {
				if (buf.toString().length() == 0) {
					listener.onResponse(1, "", whoIsCalling);
					return null;
				} else {
					if (listener != null) {
						listener.onResponse(0, buf.toString(), whoIsCalling);
					}
				}
			}
		}
        return "";
	}

	/**
	 * Uses the standard Base64 alphabet. NO_WRAP keeps the header on one line.
	 */
	public static String getB64Auth (String login, String pass) {
	    String source=login+":"+pass;
	    // getBytes uses the platform charset, which is UTF-8 on Android.
	    String ret="Basic "+Base64.encodeToString(source.getBytes(), Base64.NO_WRAP);
	    return ret;
	}

	public String sendHttpRequestElasticPost(String params, Context cont, NetworkInterfaceElastic listener, int whoIsCalling, int get_o_post) {
        LongTimeConsumingOperationElastic task = new LongTimeConsumingOperationElastic(params, cont, listener, whoIsCalling, progressDialog, progressDialogText, get_o_post);
        task.execute();
        progressDialog=false;
        progressDialogText="Please wait...";
        return "";
	}

	/**
	 * Sends a request to the search server
	 * @param en_hilo_principal 0 runs the request in background
	 * @param get_o_post si es 0 es POST
	 *                   si no es GET
	 * @return null on error or empty response, an empty string otherwise
     */
	public String sendHttpRequestElasticPost(String params, Context cont, NetworkInterfaceElastic listener, int whoIsCalling, int en_hilo_principal, int get_o_post) {
		Log.d("COMPLEX", "DESCARGANDO INFO 1 service_photo==false");
		// Background mode hands over to the task version and returns "" at once.
		if(en_hilo_principal==0) {
			Log.d("COMPLEX", "en_hilo_principal==WebServices.SOCKET_BACKGROUND");
			sendHttpRequestElasticPost(params,cont, listener, whoIsCalling,get_o_post);
		}
		else {
			StringBuffer buf = new StringBuffer();
			URL url;
			BufferedReader in = null;
			try {
                url = new URL(Clase_Configuracion.getUrlElasticSearch()+phpPage);
                Logger.debugEntire("URL DESTINO1 http " + url.toString() + "\n params: "+params);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

				String basicAuth = getB64Auth("ELASTIC_USER", "ELASTIC_PASSWORD");
				// POST compares with the static POST value 0. Any other number is treated as GET.
				if (get_o_post == POST) {
					//LLAMADA POST
					connection.setDoOutput(true);
					connection.addRequestProperty("Authorization", basicAuth);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/json");
					connection.setConnectTimeout(CONNECTION_TIMEOUT);

					PrintWriter out = new PrintWriter(connection.getOutputStream());
					out.println(params);
					out.close();
				} else {
					//LLAMADA GET
					connection.addRequestProperty("Authorization", basicAuth);

					connection.setUseCaches(true);
					connection.setRequestMethod("GET");

					connection.setRequestProperty("Content-Type", "application/json");
					connection.setConnectTimeout(CONNECTION_TIMEOUT);
				}
				// Only the search requests set a read timeout. The other requests can wait on a
				// read without a limit.
				connection.setReadTimeout(READ_TIMEOUT);
				int status=500;


				try {
					if (connection instanceof HttpURLConnection) {
						HttpURLConnection httpConn = (HttpURLConnection) connection;
						status = httpConn.getResponseCode();
						Logger.debugEntire(String.valueOf(status));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (status==200) {
					in = new BufferedReader(
							new InputStreamReader(connection.getInputStream()));
				}else{
					in = new BufferedReader(
									new InputStreamReader(connection.getErrorStream()));
				}
				try{
					while(true) {
						String inputLine = in.readLine();
						if (inputLine==null)
							break;
						buf.append(inputLine);
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if(in!=null) {
						try {
							Log.i("cierra", "cierra in porque fallo el bufferedreader");
							in.close();
						} catch (IOException ex) {
							ex.printStackTrace();
						}
					}
				}
				in = null;
				System.gc();
			} catch (MalformedURLException e) {
				// 2: connection error, 1: no data, 0: success
				listener.onResponseElastic(2, "", whoIsCalling);
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
				}
				return null;
			} catch (ConnectException e) {
				listener.onResponseElastic(2, "", whoIsCalling);
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
				}
				return null;
			} catch (IOException e) {
				listener.onResponseElastic(2, "", whoIsCalling);
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
				}
				return null;
			} catch (Exception e) {
				listener.onResponseElastic(2, "", whoIsCalling);
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
				}
				return null;
			}
			// This is reached only when no exception happened. Transport failures have already
			// reported code 2 and returned null.
			if (buf.toString().length() == 0) {
				listener.onResponseElastic(1, "", whoIsCalling);
				return null;
			} else {
				if (listener != null) {
					listener.onResponseElastic(0, buf.toString(), whoIsCalling);
				}
			}
		}
        return "";
	}


	/**
	 * This class is used for making http requests in background using native classes (avoid using HttpClient)
	 */
private class LongTimeConsumingOperationElastic extends AsyncTask<String, Void, Boolean>
{
    String params;
    NetworkInterfaceElastic listener;
    Context cont;ProgressDialog dialog;
    int whoIsCalling,get_o_post;
    StringBuffer buf;
    boolean progressDialog;

    /**
     * Constructor
     * @param params the params of the http post request
     * @param cont the context where the request is called
     * @param listener_aux the listener to be called when the request is completed
     * @param whoIsCalling an integer that the listener will receive to identify the service requested
     * @param progressDialog whether a progress dialog is shown until the web service called is completed
     * @param progressDialogText the text of the progress dialog
     * @param get_o_post 0 for POST, otherwise GET
     */
    @SuppressWarnings("deprecation")
    public LongTimeConsumingOperationElastic(String params, Context cont, NetworkInterfaceElastic listener_aux, int whoIsCalling, boolean progressDialog, String progressDialogText, int get_o_post)
    {
        this.params = params;
        this.cont = cont;
        this.listener = listener_aux;
        this.whoIsCalling = whoIsCalling;
        this.progressDialog=progressDialog;
        this.get_o_post=get_o_post;
        // The dialog is shown in the constructor, so the task must be built on the UI thread with
        // a Context that can show a window.
        if (progressDialog) {
            dialog = ProgressDialog.show(cont, "", progressDialogText, true);
        }
    }

    /**
     * onPreExecute is called before make the http request
     * it creates an empty buffer for the response
     */
    @Override
    protected void onPreExecute()
    {
        buf = new StringBuffer();
    }

    /**
     * onPostExecute is called when the http request is completed
     * calls the listener with the result of the http request
     */
    @Override
    protected void onPostExecute(Boolean success)
    {
        dismissDialog();
        // Transport failures are not told apart here. Every error leaves the buffer empty and
        // reports code 1.
        if (buf==null || buf.toString().length() == 0) {
            listener.onResponseElastic(1, "", whoIsCalling);
        } else {
            if (listener != null) {
                listener.onResponseElastic(0, buf.toString(), whoIsCalling);
            }
        }
        buf = null;
    }

    /**
     * doInBackground is called when the async task is executed and does the http request in background
     */
    @Override
    protected Boolean doInBackground(String... arg0)
    {
        Log.d("COMPLEX", "doInBackground");
        URL url;
        BufferedReader in = null;
        try
        {
            Logger.debugSR1_Basic("COMPLEX", "LA INFO A ENVIAR ES: "+cont);
            url = new URL(Clase_Configuracion.getUrlElasticSearch()+phpPage);
            Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: "+params);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            String basicAuth = getB64Auth("ELASTIC_USER", "ELASTIC_PASSWORD");
            if (get_o_post == POST) {
                //LLAMADA POST
                connection.setDoOutput(true);
                connection.addRequestProperty("Authorization", basicAuth);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setConnectTimeout(CONNECTION_TIMEOUT);

                PrintWriter out = new PrintWriter(connection.getOutputStream());
                out.println(params);
                out.close();
            } else {
                //LLAMADA GET
                connection.addRequestProperty("Authorization", basicAuth);

                connection.setUseCaches(true);
                connection.setRequestMethod("GET");

                connection.setRequestProperty("Content-Type", "application/json");
                connection.setConnectTimeout(CONNECTION_TIMEOUT);
            }
            connection.setReadTimeout(READ_TIMEOUT);
            int status=500;


            try {
                if (connection instanceof HttpURLConnection) {
                    HttpURLConnection httpConn = (HttpURLConnection) connection;
                    status = httpConn.getResponseCode();
                    Logger.debugEntire(String.valueOf(status));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (status==200) {
                in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
            }else{
                in = new BufferedReader(
                            new InputStreamReader(connection.getErrorStream()));
            }
            Logger.debugSR1_Basic("testin app2", "procesando buffer de llamada");
            try{
                while(true) {
                    String inputLine = in.readLine();
                    if (inputLine==null)
                        break;
                    buf.append(inputLine);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if(in!=null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            Log.i("testin app2","acabo de bajar la info de " + whoIsCalling);
            in.close();
            in = null;
            System.gc();
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (IOException e)
        {
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        // Always true, so onPostExecute judges the outcome only by the buffer content.
        return true;
    }

    private void dismissDialog()
    {
        // The dialog is dismissed before the listener runs, so the listener may show its own
        // dialog.
        if(progressDialog) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}

	/**
	 * This class is used for making http requests in background using native classes (avoid using HttpClient)
	 */
	private class LongTimeConsumingOperationGetChat extends AsyncTask<String, Void, Boolean>
	{
	    String params;
	    NetworkInterface listener;
	    Context cont;ProgressDialog dialog;
	    int whoIsCalling;
	    StringBuffer buf;
	    boolean progressDialog;

	    /**
	     * Constructor
	     * @param params the params of the http get request
	     * @param cont the context where the request is called
	     * @param listener_aux the listener to be called when the request is completed
	     * @param whoIsCalling an integer that the listener will receive to identify the service requested
	     * @param progressDialog whether a progress dialog is shown until the web service called is completed
	     * @param progressDialogText the text of the progress dialog
	     */
	    @SuppressWarnings("deprecation")
	    public LongTimeConsumingOperationGetChat(String params, Context cont, NetworkInterface listener_aux, int whoIsCalling, boolean progressDialog, String progressDialogText)
	    {
	        this.params = params;
	        this.cont = cont;
	        this.listener = listener_aux;
	        this.whoIsCalling = whoIsCalling;
	        this.progressDialog=progressDialog;
	        if (progressDialog) {
	            dialog = ProgressDialog.show(cont, "", progressDialogText, true);
	        }
	    }

	    /**
	     * onPreExecute is called before make the http request
	     * it creates an empty buffer for the response
	     */
	    @Override
	    protected void onPreExecute()
	    {
	        buf = new StringBuffer();
	    }

	    /**
	     * onPostExecute is called when the http request is completed
	     * calls the listener with the result of the http request
	     */
	    @Override
	    protected void onPostExecute(Boolean success)
	    {
	        dismissDialog();
	        if (buf==null || buf.toString().length() == 0) {
	            listener.onResponse(1, "", whoIsCalling);
	        } else {
	            if (listener != null) {
	                listener.onResponse(0, buf.toString(), whoIsCalling);
	            }
	        }
	        buf = null;
	    }

	    /**
	     * doInBackground is called when the async task is executed and does the http request in background
	     */
	    @Override
	    protected Boolean doInBackground(String... arg0)
	    {
	        URL url;
	        BufferedReader in = null;
	        try
	        {
	            Logger.debugSR1_Full("COMPLEX", "LA INFO A ENVIAR ES: "+cont, "");
	            url = new URL(Clase_Configuracion.get_Host_Chat_Respoke() + phpPage);
	            Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: "+params);
	            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

	             //LLAMADA GET
	            String basicAuth = getB64Auth(Clase_Configuracion.user_authorization_chat, Clase_Configuracion.pass_authorization_chat);
	            connection.addRequestProperty("Authorization", basicAuth);

	            connection.setRequestMethod("GET");
	            connection.setUseCaches(true);

	            Logger.debugSR1_Full("COMPLEX", "antes del status: "+Clase_Configuracion.get_Host_Chat_Respoke() + phpPage + params, "");
	            int status=500;

	            try {
	                if (connection instanceof HttpURLConnection) {
	                    HttpURLConnection httpConn = (HttpURLConnection) connection;
	                    status = httpConn.getResponseCode();
	                    Logger.debugEntire(String.valueOf(status));
	                }
	            } catch (Exception ex) {
	                ex.printStackTrace();
	            }
	            if (status==200) {
	                in = new BufferedReader(
	                        new InputStreamReader(connection.getInputStream()));
	            }else{
	                in = new BufferedReader(
	                            new InputStreamReader(connection.getErrorStream()));
	            }
	            try{
	                while(true) {
	                    String inputLine = in.readLine();
	                    if (inputLine==null)
	                        break;
	                    buf.append(inputLine);
	                }
	            } catch (IOException ex) {
	                ex.printStackTrace();
	            } finally {
	                if(in!=null) {
	                    try {
	                        in.close();
	                    } catch (IOException ex) {
	                        ex.printStackTrace();
	                    }
	                }
	            }
	            Logger.debugSR1_Full("testin app2","acabo de bajar la info de " + whoIsCalling, "");
	            in.close();
	            in = null;
	            System.gc();
	        }
	        catch (MalformedURLException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (ConnectException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        return true;
	    }

	    private void dismissDialog()
	    {
	        if(progressDialog) {
	            if (dialog != null && dialog.isShowing()) {
	                dialog.dismiss();
	            }
	        }
	    }
	}



	/**
	 * This class is used for making http requests in background using native classes (avoid using HttpClient)
	 */
private class LongTimeConsumingOperationGet extends AsyncTask<String, Void, Boolean>
{
    String params;
    NetworkInterface listener;
    Context cont;ProgressDialog dialog;
    int whoIsCalling;
    StringBuffer buf;
    boolean progressDialog;

    /**
     * Constructor
     * @param params the params of the http get request
     * @param cont the context where the request is called
     * @param listener_aux the listener to be called when the request is completed
     * @param whoIsCalling an integer that the listener will receive to identify the service requested
     * @param progressDialog whether a progress dialog is shown until the web service called is completed
     * @param progressDialogText the text of the progress dialog
     */
    @SuppressWarnings("deprecation")
    public LongTimeConsumingOperationGet(String params, Context cont, NetworkInterface listener_aux, int whoIsCalling, boolean progressDialog, String progressDialogText)
    {
        this.params = params;
        this.cont = cont;
        this.listener = listener_aux;
        this.whoIsCalling = whoIsCalling;
        this.progressDialog=progressDialog;
        if (progressDialog) {
            dialog = ProgressDialog.show(cont, "", progressDialogText, true);
        }
    }

    /**
     * onPreExecute is called before make the http request
     * it creates an empty buffer for the response
     */
    @Override
    protected void onPreExecute()
    {
        buf = new StringBuffer();
    }

    /**
     * onPostExecute is called when the http request is completed
     * calls the listener with the result of the http request
     */
    @Override
    protected void onPostExecute(Boolean success)
    {
        dismissDialog();
        if (buf==null || buf.toString().length() == 0) {
            listener.onResponse(1, "", whoIsCalling);
        } else {
            if (listener != null) {
                listener.onResponse(0, buf.toString(), whoIsCalling);
            }
        }
        buf = null;
    }

    /**
     * doInBackground is called when the async task is executed and does the http request in background
     */
    @Override
    protected Boolean doInBackground(String... arg0)
    {
        URL url;
        BufferedReader in = null;
        try
        {
            Logger.debugSR1_Full("COMPLEX", "LA INFO A ENVIAR ES: "+cont, "");
            // Params are only logged. The request goes to the base plus phpPage.
            url = new URL(Clase_Configuracion.get_URL_EXT_GET() + phpPage);
            Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: "+params);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

             //LLAMADA GET
            String basicAuth = getB64Auth("API_USER", "API_PASSWORD");
            connection.addRequestProperty("Authorization", basicAuth);

            connection.setRequestMethod("GET");
            connection.setUseCaches(true);

            Logger.debugSR1_Full("COMPLEX", "antes del status: "+Clase_Configuracion.get_URL_EXT_GET() + phpPage + params, "");
            int status=500;

            try {
                if (connection instanceof HttpURLConnection) {
                    HttpURLConnection httpConn = (HttpURLConnection) connection;
                    status = httpConn.getResponseCode();
                    Logger.debugEntire(String.valueOf(status));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (status==200) {
                in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
            }else{
                in = new BufferedReader(
                            new InputStreamReader(connection.getErrorStream()));
            }
            try{
                while(true) {
                    String inputLine = in.readLine();
                    if (inputLine==null)
                        break;
                    buf.append(inputLine);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if(in!=null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            Logger.debugSR1_Full("testin app2","acabo de bajar la info de " + whoIsCalling, "");
            in.close();
            in = null;
            System.gc();
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (IOException e)
        {
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        return true;
    }

    private void dismissDialog()
    {
        if(progressDialog) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}

	private class LongTimeConsumingOperationBooking extends AsyncTask<String, Void, Boolean>
	{
	    String params;
	    NetworkInterfaceBooking listener;
	    Context cont;ProgressDialog dialog;
	    int whoIsCalling, array_pos, array_data;
	    StringBuffer buf;
	    boolean progressDialog;
	    String version;

	    /**
	     * Constructor
	     * @param params the params of the http post request
	     * @param cont the context where the request is called
	     * @param listener_aux the listener to be called when the request is completed
	     * @param whoIsCalling an integer that the listener will receive to identify the service requested
	     * @param array_pos an integer passed back to the listener
	     * @param array_data an integer passed back to the listener
	     * @param progressDialog whether a progress dialog is shown until the web service called is completed
	     * @param progressDialogText the text of the progress dialog
	     * @param version api version sent in the request header
	     */
	    @SuppressWarnings("deprecation")
	    public LongTimeConsumingOperationBooking(String params, Context cont, NetworkInterfaceBooking listener_aux, int whoIsCalling, int array_pos, int array_data, boolean progressDialog, String progressDialogText, String version)
	    {
	        this.params = params;
	        this.cont = cont;
	        this.listener = listener_aux;
	        this.whoIsCalling = whoIsCalling;
	        this.array_pos=array_pos;
	        this.array_data=array_data;
	        this.progressDialog=progressDialog;
	        this.version=version;
	        if (progressDialog) {
	            dialog = ProgressDialog.show(cont, "", progressDialogText, true);
	        }
	    }

	    /**
	     * onPreExecute is called before make the http request
	     * it creates an empty buffer for the response
	     */
	    @Override
	    protected void onPreExecute()
	    {
	        buf = new StringBuffer();
	    }

	    /**
	     * onPostExecute is called when the http request is completed
	     * calls the listener with the result of the http request
	     */
	    @Override
	    protected void onPostExecute(Boolean success)
	    {
	        dismissDialog();
	        if (buf==null || buf.toString().length() == 0) {
	            listener.onResponseBooking(1, "", whoIsCalling, array_pos, array_data);
	        } else {
	            if (listener != null) {
	                listener.onResponseBooking(0, buf.toString(), whoIsCalling, array_pos, array_data);
	            }
	        }
	        buf = null;
	    }

	    /**
	     * doInBackground is called when the async task is executed and does the http request in background
	     */
	    @Override
	    protected Boolean doInBackground(String... arg0)
	    {
	        URL url;
	        BufferedReader in = null;
	        try
	        {
	            url = new URL(Clase_Configuracion.get_URL_SMART_PLACES()+phpPage);
	            Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: "+params);
	            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

	            //LLAMADA POST
	            connection.setDoOutput(true);
	            connection.setRequestProperty("Content-Type", "application/json");
	            try{
                    if (Utils.checkStr(version) && !version.equals("1")) {
                        connection.addRequestProperty("Stay-Api-Version", version);
                    }
				}
				catch(Exception ex){}
	            connection.setRequestMethod("POST");
	            connection.setConnectTimeout(CONNECTION_TIMEOUT);

	            PrintWriter out = new PrintWriter(connection.getOutputStream());
	            out.println(params);
	            out.close();

	            int status=500;

	            // Here the status read is not wrapped in its own try, so a failure there skips the
	            // error-stream read and reports code 1.
	            if (connection instanceof HttpURLConnection) {
                    HttpURLConnection httpConn = (HttpURLConnection) connection;
                    status = httpConn.getResponseCode();
                    Logger.debugEntire(String.valueOf(status));
                }
                if (status==200) {
                    in = new BufferedReader(
                            new InputStreamReader(connection.getInputStream()));
                }else{
                    in = new BufferedReader(
                                new InputStreamReader(connection.getErrorStream()));
                }
                try{
                    while(true) {
                        String inputLine = in.readLine();
                        if (inputLine==null)
                            break;
                        buf.append(inputLine);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    if(in!=null) {
                        try {
                            in.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
	            in.close();
	            in = null;
	            System.gc();
	        }
	        catch (MalformedURLException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (ConnectException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        return true;
	    }

	    private void dismissDialog()
	    {
	        if(progressDialog) {
	            if (dialog != null && dialog.isShowing()) {
	                dialog.dismiss();
	            }
	        }
	    }
	}

	/**
	 * This class is used for making http requests in background using native classes (avoid using HttpClient)
	 */
private class LongTimeConsumingOperationWithId extends AsyncTask<String, Void, Boolean>
{
    String params;
    NetworkInterfaceWithId listener;
    Context cont;ProgressDialog dialog;
    String id;
    int whoIsCalling;
    StringBuffer buf;
    boolean progressDialog;

    /**
     * Constructor
     * @param params the params of the http post request
     * @param cont the context where the request is called
     * @param listener_aux the listener to be called when the request is completed
     * @param id the id received as argument
     * @param whoIsCalling an integer that the listener will receive to identify the service requested
     * @param progressDialog whether a progress dialog is shown until the web service called is completed
     * @param progressDialogText the text of the progress dialog
     */
    @SuppressWarnings("deprecation")
	public LongTimeConsumingOperationWithId(String params, Context cont, NetworkInterfaceWithId listener_aux, String id, int whoIsCalling, boolean progressDialog, String progressDialogText)
    {
        this.params = params;
        this.cont = cont;
        this.id=id;
        this.listener = listener_aux;
        this.whoIsCalling = whoIsCalling;
        this.progressDialog=progressDialog;
        if (progressDialog) {
            dialog = ProgressDialog.show(cont, "", progressDialogText, true);
        }
    }

    /**
     * onPreExecute is called before make the http request
     * it creates an empty buffer for the response
     */
    @Override
    protected void onPreExecute()
    {
        buf = new StringBuffer();
    }

    /**
     * onPostExecute is called when the http request is completed
     * calls the listener with the result of the http request
     */
    @Override
    protected void onPostExecute(Boolean success)
    {
        dismissDialog();
        if (buf==null || buf.toString().length() == 0) {
            listener.onResponseWithId(1, "", whoIsCalling, id);
        } else {
            if (listener != null) {
                listener.onResponseWithId(0, buf.toString(), whoIsCalling, id);
            }
        }
        buf = null;
    }

    /**
     * doInBackground is called when the async task is executed and does the http request in background
     */
    @Override
    protected Boolean doInBackground(String... arg0)
    {
    	Logger.debugSR1_Full("COMPLEX","doInBackground", "");
        URL url;
        BufferedReader in = null;
        try
        {
        	Logger.debugSR1_Basic("COMPLEX", "LA INFO A ENVIAR ES: "+cont);
            url = new URL(Clase_Configuracion.get_URL_SMART_PLACES()+phpPage);
            Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: "+params);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            //LLAMADA POST
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("POST");

            PrintWriter out = new PrintWriter(connection.getOutputStream());
            out.println(params);
            out.close();
            Logger.debugSR1_Basic("COMPLEX", "antes del status: "+Clase_Configuracion.get_URL_SMART_PLACES() + phpPage + params);
            if (connection instanceof HttpURLConnection) {
            	Logger.debugSR1_Full("COMPLEX", "el status es 0: ", "");
            	HttpURLConnection httpConn = (HttpURLConnection) connection;
            	Logger.debugSR1_Full("COMPLEX", "el status es 1: ", "");
                int status=httpConn.getResponseCode();
                Logger.debugSR1_Full("COMPLEX", "el status es: "+status, "");
                Logger.debugEntire(String.valueOf(status));
            }else {
            	Logger.debugSR1_Full("COMPLEX", "ES UN 200", "");
            }
            Logger.debugSR1_Full("COMPLEX", "ANTES DE InputStreamReader: ", "");
            in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
            try{
            	Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: ", "");
            	Logger.debugSR1_Full("testin app2", "procesando buffer de llamada", "");
                while(true) {
                    String inputLine = in.readLine();
                    if (inputLine==null)
                        break;
                    buf.append(inputLine);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if(in!=null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            Logger.debugSR1_Full("testin app2", "acabo de bajar la info de " + whoIsCalling, "");
            in.close();
            in=null;
            System.gc();
        }
    	catch (MalformedURLException e)
        {
        	Logger.debugSR1_Full("COMPLEX", "DESPUES DE MalformedURLException: "+e.toString(), "");
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (ConnectException e)
        {
        	Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: "+e.toString(), "");
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (IOException e)
        {
        	Logger.debugSR1_Full("COMPLEX", "DESPUES DE IOException: "+e.toString(), "");
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (Exception e)
        {
        	Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception: "+e.toString(), "");
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){
            	Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception 2: "+ex.toString(), "");
            }
        }
        return true;
    }

    private void dismissDialog()
    {
        if(progressDialog) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}

	/**
	 * This class is used for making http requests in background using native classes (avoid using HttpClient)
	 */
private class LongTimeConsumingOperation extends AsyncTask<String, Void, Boolean>
{
    String params;
    NetworkInterface listener;
    Context cont;ProgressDialog dialog;
    int whoIsCalling;
    String version;
    StringBuffer buf;
    boolean progressDialog;

    /**
     * Constructor
     * @param params the params of the http post request
     * @param cont the context where the request is called
     * @param listener_aux the listener to be called when the request is completed
     * @param whoIsCalling integer to differenciate each call
     * @param version api version sent in the request header
     * @param progressDialog whether a progress dialog is shown until the request is completed
     * @param progressDialogText a String to be shwon in the progress dialog
     */
    @SuppressWarnings("deprecation")
    public LongTimeConsumingOperation(String params, Context cont, NetworkInterface listener_aux, int whoIsCalling, String version, boolean progressDialog, String progressDialogText)
    {
        this.params = params;
        this.cont = cont;
        this.listener = listener_aux;
        this.whoIsCalling = whoIsCalling;
        this.progressDialog=progressDialog;
        this.version=version;
        if (progressDialog) {
        	Logger.debugSR1_Basic("COMPLEX", "muestra progressdialog ");
            dialog = ProgressDialog.show(cont, "", progressDialogText, true);
        }
    }

    /**
     * onPreExecute is called before make the http request
     * it creates an empty buffer for the response
     */
    @Override
    protected void onPreExecute()
    {
        buf = new StringBuffer();
    }

    /**
     * onPostExecute is called when the http request is completed
     * calls the listener with the result of the http request
     */
    @Override
    protected void onPostExecute(Boolean success)
    {
        dismissDialog();
        if (buf==null || buf.toString().length() == 0) {
            listener.onResponse(1, "", whoIsCalling);
        } else {
            if (listener != null) {
                listener.onResponse(0, buf.toString(), whoIsCalling);
            }
        }
        buf = null;
    }

    /**
     * doInBackground is called when the async task is executed and does the http request in background
     */
    @Override
    protected Boolean doInBackground(String... arg0)
    {
        URL url;
        BufferedReader in = null;
        try
        {
        	Logger.debugSR1_Basic("COMPLEX", "LA INFO A ENVIAR ES: "+cont);
            url = new URL(Clase_Configuracion.get_URL_SMART_PLACES()+phpPage);
            Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: "+params);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            //LLAMADA POST
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try{
                if (Utils.checkStr(version) && !version.equals("1")) {
                    connection.addRequestProperty("Stay-Api-Version", version);
                }
            }
			catch(Exception ex){}
            connection.setRequestMethod("POST");

            PrintWriter out = new PrintWriter(connection.getOutputStream());
            out.println(params);
            out.close();
            Logger.debugSR1_Basic("COMPLEX", "antes del status: "+Clase_Configuracion.get_URL_SMART_PLACES() + phpPage + params);
            int status=500;

            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConn = (HttpURLConnection) connection;
                status = httpConn.getResponseCode();
                Logger.debugEntire(String.valueOf(status));
            }
            if (status==200) {
            	in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
            }else{
				in = new BufferedReader(
            				new InputStreamReader(connection.getErrorStream()));
            }
            try{
                while(true) {
                    String inputLine = in.readLine();
                    if (inputLine==null)
                        break;
                    buf.append(inputLine);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if(in!=null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            Logger.debugSR1_Full("testin app2","acabo de bajar la info de " + whoIsCalling, "");
            in.close();
            in = null;
            System.gc();
        }
        catch (MalformedURLException e)
        {
        	Logger.debugSR1_Full("COMPLEX", "DESPUES DE MalformedURLException: "+e.toString(), "");
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (ConnectException e)
        {
        	Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: "+e.toString(), "");
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (IOException e)
        {
        	Logger.debugSR1_Full("COMPLEX", "DESPUES DE IOException: "+e.toString(), "");
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){}
        }
        catch (Exception e)
        {
        	Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception: "+e.toString(), "");
            e.printStackTrace();
            try {
                in.close();
            }catch(Exception ex){
            	Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception 2: "+ex.toString(), "");
            }
        }
        return true;
    }

    private void dismissDialog()
    {
        if(progressDialog) {
            if (dialog != null && dialog.isShowing()) {
            	dialog.dismiss();
            }
        }
    }
}

	private class LongTimeConsumingOperationParamString extends AsyncTask<String, Void, Boolean>
	{
	    String params;
	    NetworkInterfaceParamString listener;
	    Context cont;ProgressDialog dialog;
	    int whoIsCalling;
	    String version;
	    StringBuffer buf;TreeMap<String,String> param;
	    boolean progressDialog;

	    /**
	     * Constructor
	     * @param params the params of the http post request
	     * @param cont the context where the request is called
	     * @param listener_aux the listener to be called when the request is completed
		 * @param whoIsCalling integer to differenciate each call
		 * @param param map passed back to the listener
	     * @param progressDialog whether a progress dialog is shown until the request is completed
	     * @param progressDialogText a String to be shwon in the progress dialog
	     * @param version api version sent in the request header
	     */
	    @SuppressWarnings("deprecation")
	    public LongTimeConsumingOperationParamString(String params, Context cont, NetworkInterfaceParamString listener_aux, int whoIsCalling, TreeMap<String,String> param, boolean progressDialog, String progressDialogText, String version)
	    {
	        this.params = params;
	        this.cont = cont;
	        this.listener = listener_aux;
	        this.whoIsCalling = whoIsCalling;
	        this.param=param;
	        this.version=version;
	        this.progressDialog=progressDialog;
	        if (progressDialog) {
	            dialog = ProgressDialog.show(cont, "", progressDialogText, true);
	        }
	    }

	    /**
	     * onPreExecute is called before make the http request
	     * it creates an empty buffer for the response
	     */
	    @Override
	    protected void onPreExecute()
	    {
	        buf = new StringBuffer();
	    }

	    /**
	     * onPostExecute is called when the http request is completed
	     * calls the listener with the result of the http request
	     */
	    @Override
	    protected void onPostExecute(Boolean success)
	    {
	        dismissDialog();
	        // A listener exception on the success path triggers a second callback with code 1.
	        try {
	            if (buf == null || buf.toString().length() == 0) {
	                listener.onResponseParamString(1, "", whoIsCalling, param);
	            } else {
	                if (listener != null) {
	                    listener.onResponseParamString(0, buf.toString(), whoIsCalling, param);
	                }
	            }
	        }
	        catch(Exception ex){
	        	listener.onResponseParamString(1, "", whoIsCalling, param);
	        }
	        buf = null;
	    }

	    /**
	     * doInBackground is called when the async task is executed and does the http request in background
	     */
	    @Override
	    protected Boolean doInBackground(String... arg0)
	    {
	        URL url;
	        BufferedReader in = null;
	        try
	        {
	            url = new URL(Clase_Configuracion.get_URL_SMART_PLACES()+phpPage);
	            Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: "+params);
	            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

	            //LLAMADA POST
	            connection.setDoOutput(true);
	            connection.setRequestProperty("Content-Type", "application/json");
	            try{
                    if (Utils.checkStr(version) && !version.equals("1")) {
                        connection.addRequestProperty("Stay-Api-Version", version);
                    }
				}
				catch(Exception ex){}
	            connection.setRequestMethod("POST");
	            connection.setConnectTimeout(CONNECTION_TIMEOUT);

	            PrintWriter out = new PrintWriter(connection.getOutputStream());
	            out.println(params);
	            out.close();

	            int status=500;

	            try {
	                if (connection instanceof HttpURLConnection) {
	                    HttpURLConnection httpConn = (HttpURLConnection) connection;
	                    status = httpConn.getResponseCode();
	                    Logger.debugEntire(String.valueOf(status));
	                }
	            } catch (Exception ex) {
	                ex.printStackTrace();
	            }
	            if (status==200) {
	                in = new BufferedReader(
	                        new InputStreamReader(connection.getInputStream()));
	            }else{
	                in = new BufferedReader(
	                            new InputStreamReader(connection.getErrorStream()));
	            }
	            try{
	                while(true) {
	                    String inputLine = in.readLine();
	                    if (inputLine==null)
	                        break;
	                    buf.append(inputLine);
	                }
	            } catch (IOException ex) {
	                ex.printStackTrace();
	            } finally {
	                if(in!=null) {
	                    try {
	                        in.close();
	                    } catch (IOException ex) {
	                        ex.printStackTrace();
	                    }
	                }
	            }
	            in.close();
				in = null;
	            System.gc();
	        }
	        catch (MalformedURLException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (ConnectException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            try {
	                in.close();
	            }catch(Exception ex){}
	        }
	        return true;
	    }

	    private void dismissDialog()
	    {
	        if(progressDialog) {
	            if (dialog != null && dialog.isShowing()) {
	                dialog.dismiss();
	            }
	        }
	    }
	}

	/**
	 * This class is used for receiving messages through sockets
	 */
	private class ReceiveConnection extends Thread
	{
		/**
		 * One thread per accepted connection. It reads until the peer closes or sends "exit".
		 */
		Socket clientSocket = null;
		public ReceiveConnection(Socket socket)
		{
			this.clientSocket = socket;
			// This replaces any earlier socket from the same address in the shared map.
			sockets.put(socket.getInetAddress(), socket);
		}

		@Override
		public void run()
		{
			try
			{
				BufferedReader in = new BufferedReader(
						new InputStreamReader(clientSocket.getInputStream()));

				StringBuffer buf = new StringBuffer();
				while(true)
				{
					String inputLine = in.readLine();
					if (inputLine==null)
						break;
					// An "exit" line closes the socket and drops it from the map. The next
					// readLine then throws, which ends the loop through the catch.
					if (inputLine.equals("exit"))
					{
						buf = new StringBuffer();
						clientSocket.shutdownInput();
						clientSocket.shutdownOutput();
						clientSocket.close();
						sockets.remove(clientSocket.getInetAddress());
					}
					else
					{
						// Lines are collected without separators and the buffer is never handed
						// on.
						buf.append(inputLine);
					}
				}

				in.close();
				in = null;
				System.gc();
			}
			catch (IOException e)
			{
				Logger.debugSR1_Full("", "ReceiveConnection.run: when receiving connection ", "");
			}
		}
	}

	/**
	 * This class is used for uploading a file in background with HttpClient
	 */
	private class UploadFileBackground extends AsyncTask<String, Void, Boolean>
	{
	    String params;
	    NetworkInterface listener;
	    Context cont;
	    String version;
	    int whoIsCalling;
	    String result;

	    /**
	     * Constructor
	     * @param params json with the path of the file to upload
	     * @param cont the context where the request is called
	     * @param listener_aux the listener to be called when the request is completed
		 * @param whoIsCalling integer to differenciate each call
		 * @param version api version, stored but not sent
	     */
	    @SuppressWarnings("deprecation")
	    public UploadFileBackground(String params, Context cont, NetworkInterface listener_aux, int whoIsCalling, String version)
	    {
	        this.params = params;
	        this.cont = cont;
	        this.listener = listener_aux;
	        this.whoIsCalling = whoIsCalling;
	        this.version=version;
	    }

	    @Override
	    protected void onPreExecute()
	    {
	    }

	    /**
	     * onPostExecute is called when the http request is completed
	     * calls the listener with the result of the http request
	     */
	    @Override
	    protected void onPostExecute(Boolean success)
	    {
	        // A null result, whether from a failure or an empty reply, reports code 1. The version
	        // field is never sent.
	        if (result==null || result.length() == 0) {
	            listener.onResponse(1, "", whoIsCalling);
	        } else {
	            if (listener != null) {
	                listener.onResponse(0, result, whoIsCalling);
	            }
	        }
	        result = null;
	    }

	    /**
	     * doInBackground is called when the async task is executed and does the http request in background
	     */
	    @Override
	    protected Boolean doInBackground(String... arg0)
	    {
			try{
				// Expects JSON like {"file":"/path/doc.pdf"}. The file is always posted as
				// application/pdf under the type ApiMobileCheckInSignature.
				String name_file =((new JSONObject(params)).getString("file"));

				HttpClient httpClient = new DefaultHttpClient();
				File file = new File(name_file);

				HttpPost request = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);

				MultipartEntity requestContent = new MultipartEntity();

				try {
					requestContent.addPart("file", new FileBody(file, "application/pdf"));
					requestContent.addPart("typeFile", new StringBody("ApiMobileCheckInSignature"));
					request.setEntity(requestContent);
					BasicHttpResponse httpResponse =  (BasicHttpResponse) httpClient.execute(request);
					result = fromInputStreamToString(httpResponse.getEntity().getContent());

				} catch (ClientProtocolException e) {
					result = null;
					e.printStackTrace();
				} catch (IOException e) {
					result = null;
					e.printStackTrace();
				}
			}
			catch(Exception ex){
				result = null;
			}
	        return true;
	    }
	}
	
}
