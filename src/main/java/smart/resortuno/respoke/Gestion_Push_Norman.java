/*
 * Turns a chat push intent into a grouped summary notification and stores the message locally.
 * show_push reads every value from the intent extras. It first stores the pending chat entry, then
 * reads the message count and posts the notification. It then builds two JSON forms of the
 * message, a flat content object and a nested envelope, which feed the popup store and a
 * Clase_Message_Respoke saved to disk. The "stamp" extra is split on ":" throughout, so it needs
 * at least five parts.
 */
package smart.resortuno.respoke;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Gestion_Push_Norman {
	
	/**
	 * The whole body runs in one try, so an exception at any step stops the later steps without
	 * reaching the caller. A missing extra or a stamp with fewer than five parts would do this.
	 */
	public static void show_push(Context context,Intent intent,int recurso_icon,PendingIntent contentIntent,NotificationManager mNM){
		try{
			Notification summaryNotification;
			Function_Chat_Agent.set_Chat_Norman_Pending(context,intent.getExtras().getString("message"), 
					intent.getExtras().getString("messageType"), 
					intent.getExtras().getString("establishment"), 
					intent.getExtras().getString("fromStaff"), 
					intent.getExtras().getString("stamp"));		
			
			// The count is read only after set_Chat_Norman_Pending has stored this push.
			int number_message=Function_Chat_Agent.getNumberMessagesPushChat(context,intent.getExtras().getString("establishment"), 
					intent.getExtras().getString("stamp"));	
			
			String name_establishment="";
			try{
				name_establishment=intent.getExtras().getString("establishmentName");
				Logger.debugSR1_Full("RESPOKE", "EL name_establishment ES: "+name_establishment, "");
			}catch(Exception e){
				Logger.debugSR1_Full("RESPOKE", "EL ERROR ES: "+e.toString(), "");
			}					
			String text_new_message="";
			// Falls back to "" when the extra fails Utils.checkStr, so the title cannot contain
			// the text "null" from string concatenation.
			if(!Utils.checkStr(name_establishment))
				name_establishment="";
			try{
				Function_Chat_Agent.Save_External_Popup_Pending(context,intent.getExtras().getString("establishment"), 
						name_establishment);
			}catch(Exception e){}
			try{
				text_new_message=Funciones_Utilidades.Obtener_String_key_Out(context,"NEW_MESSAGES",intent.getExtras().getString("establishment"));
			}catch(Exception e){}
			// With count 3, label L and name N, the title reads "3 L, N".
			String content_title=number_message+" "+text_new_message+", "+name_establishment;
			
			// Both branches build the same group-summary notification in group "chat"; only
			// Lollipop and later also get setColor(Color.BLACK).
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				summaryNotification = new NotificationCompat.Builder(context)
			    .setContentTitle(content_title)
			    .setAutoCancel(true)
			    .setSmallIcon(recurso_icon)
			    .setStyle(Function_Chat_Agent.get_Chat_Norman_Pending(context,intent.getExtras().getString("message"), 
						intent.getExtras().getString("messageType"), 
						intent.getExtras().getString("establishment"), 
						intent.getExtras().getString("fromStaff"), 
						intent.getExtras().getString("stamp"),content_title))
			    .setGroup("chat")
			    .setGroupSummary(true)
			    .setContentIntent(contentIntent)
			    .build();
			}else{
				summaryNotification = new NotificationCompat.Builder(context)
			    .setContentTitle(content_title)
			    .setAutoCancel(true)
			    .setSmallIcon(recurso_icon)
			    .setColor(Color.BLACK)
			    .setStyle(Function_Chat_Agent.get_Chat_Norman_Pending(context,intent.getExtras().getString("message"), 
						intent.getExtras().getString("messageType"), 
						intent.getExtras().getString("establishment"), 
						intent.getExtras().getString("fromStaff"), 
						intent.getExtras().getString("stamp"),content_title))
			    .setGroup("chat")
			    .setGroupSummary(true)
			    .setContentIntent(contentIntent)
			    .build();
			
			}
			// The id comes from stamp part 0 joined with the establishment id. Calling notify with
			// an id that is already shown replaces that notification instead of adding one.
			int number_chat=Function_Chat_Agent.getid_chat_notification(intent.getExtras().getString("stamp").split(":")[0]+intent.getExtras().getString("establishment"));
			mNM.notify(number_chat, summaryNotification);		
			
			// Joins stamp parts 2 to 4: a stamp "a:b:10:15:30" gives "10:15:30".
			String date_created=intent.getExtras().getString("stamp").split(":")[2]+":"+intent.getExtras().getString("stamp").split(":")[3]+":"+intent.getExtras().getString("stamp").split(":")[4];
			
			String messageType = intent.getExtras().getString("messageType");										
			// Carries the message under both "message" and "text", and the sender under both
			// "fromStaff" and "from".
			JSONObject json_info=new JSONObject();								
			json_info.put("message", intent.getExtras().getString("message"));
			json_info.put("messageType", intent.getExtras().getString("messageType"));
			json_info.put("fromStaff", intent.getExtras().getString("fromStaff"));
			json_info.put("from", intent.getExtras().getString("fromStaff"));
			json_info.put("created", date_created);
			json_info.put("stamp", intent.getExtras().getString("stamp"));	
			json_info.put("text",  intent.getExtras().getString("message"));	
					
			Function_Chat_Agent.Save_Push_Chat_Popup_Pending(context,intent.getExtras().getString("establishment"), 
					json_info.toString(), 
					intent.getExtras().getString("stamp").split(":")[0]);
			
				
			// The envelope's "from" holds stamp part 0 as _id with the staff display name, and its
			// "to" holds stamp part 1. "content" embeds json_info as a string.
			ObjectNode json= JsonNodeFactory.instance.objectNode();
			ObjectNode json_from_key= JsonNodeFactory.instance.objectNode();
			json_from_key.put("_id", intent.getExtras().getString("stamp").split(":")[0]);						
			json_from_key.put("display", intent.getExtras().getString("fromStaff"));
			json.put("from", json_from_key);	
			
			json.put("to", JsonNodeFactory.instance.objectNode().put("_id", intent.getExtras().getString("stamp").split(":")[1]));
			
			
			json.put("created", date_created);	
		
			json.put("content", json_info.toString());
			json.put("fromStaff", intent.getExtras().getString("fromStaff"));
			json.put("left", true);
			
			
			
			// messageType must be non-null here. Text and file messages set both update flags to
			// true; any other type reports the stored sync times and sets only the establishment
			// flag.
			if((messageType.equals("text")) || (messageType.equals("file"))){											
				json.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
				json.put("BOOLEAN_LASTUPDATE_USER", true);				
			}else{
				long lastupdatestablishmentsync=0;
				long lastupdateusersync=0;
				// Mode 4 is Context.MODE_MULTI_PROCESS. Both times stay 0 unless the push's
				// establishment equals the stored id_complex_app (default 0).
				SharedPreferences userData = context.getSharedPreferences("user", 4);
				int id_establishment=userData.getInt("id_complex_app", 0);
				try{
				if(intent.getExtras().getString("establishment").equals(String.valueOf(id_establishment)))
				{
					lastupdatestablishmentsync=FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node,context);
					lastupdateusersync=FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data,context);
				}
				}catch(Exception e){}
				json.put("LASTUPDATE_ESTABLISHMENT", lastupdatestablishmentsync);
				json.put("LASTUPDATE_USER", lastupdateusersync);
				json.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
				json.put("BOOLEAN_LASTUPDATE_USER", false);				
			}
										
			// The list holds a single message. The stamp is passed as both of the first two
			// arguments, and its parts 0 and 1 as sender and receiver ids, with STATUS_RECEIVED.
			ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
			Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(intent.getExtras().getString("stamp"),

					intent.getExtras().getString("stamp"),

					intent.getExtras().getString("stamp").split(":")[0],

					intent.getExtras().getString("stamp").split(":")[1],

					date_created, json_info.toString(), json, intent.getExtras().getString("fromStaff"), true, intent.getExtras().getString("message"), Clase_Status_Messages.STATUS_RECEIVED, intent.getExtras().getString("messageType"), null);

			ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
			
				
			Function_Chat_Agent.set_Name_Agent_For_Id(context, 
					intent.getExtras().getString("stamp").split(":")[0], 
					intent.getExtras().getString("fromStaff"),
					intent.getExtras().getString("establishment"));
			
			// File messages are not written to disk here; other types are saved under the sender
			// id from stamp part 0.
			if(!intent.getExtras().getString("messageType").equals("file"))
			Function_Chat_Agent.Save_Message_to_Disk(ArrayListClase_Message_Respoke, context, intent.getExtras().getString("stamp").split(":")[0],false,intent.getExtras().getString("establishment"));
			
			String last_date=Function_Chat_Agent.Get_Last_Date_Chat(context,intent.getExtras().getString("establishment"), intent.getExtras().getString("stamp").split(":")[0],false);
				
			// This message's date becomes the last update only when the stored last date for this
			// establishment and sender fails Utils.checkStr.
			if(!Utils.checkStr(last_date))
				Function_Chat_Agent.setLastUpdateMessage(date_created, context, intent.getExtras().getString("establishment"), intent.getExtras().getString("stamp").split(":")[0]);

			}catch(Exception e){}
	}
}
