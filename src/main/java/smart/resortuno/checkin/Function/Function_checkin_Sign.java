/*
 * Builds the check-in signature screen and carries the signed document through to the check-in
 * submission. SignPDF fills a map of guest and stay details and hands it, with a content layout
 * and a bottom action button, to Library_Sign. When the library reports "SEND_PDF", the signed
 * bytes go into a Class_Background_File_Process, and CargandoInfoSegundoPlano takes over. The task
 * writes the bytes to disk and finds the action field off the UI thread, then uploads the file on
 * the UI thread. On a successful upload it continues with Function_Checkin.getJsonCall. The
 * remaining static methods forward screen lifecycle events to the library for the same form.
 */
package smart.resortuno.checkin.Function;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import smart.resortuno.checkin.Class.Class_Background_File_Process;
import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Interfaces.Listener_Sign_Library;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.functionLibraryExt.Library_Sign;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class Function_checkin_Sign {
    /**
     * The content layout takes the full fragment height, while the signing area is the fragment
     * height minus the bottom button height, so the button fits below it. "Guest Sign" is given
     * today's date rather than a signature. The returned layout is the one passed to the library,
     * and callback values other than "SEND_PDF" are ignored.
     */
    public static View SignPDF(final Context context, final classform classform_, final ArrayList<classFields> arrayListclassFields, final NetworkInterface net_fragment){

        int width_sign_view= Utils.getWidthDevice(context);
        int height_content_info= FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int height_sign_view=(FunctionTemplateView.getSizeHeightViewFragmentApp(context)- FunctionTemplateView.getSizeHeightButtonBottom(context));

        Map<String, Object> inputFields = new HashMap<>();

        inputFields.put("Hotel Name", MenuManager.establishment.getname());
        inputFields.put("ID Number", classform_.getClass_guestSignature().getDocumentNumber());
        inputFields.put("Type of Document", classform_.getClass_guestSignature().getDocumentType());
        inputFields.put("Surname", classform_.getClass_guestSignature().getLastName());
        inputFields.put("Name", classform_.getClass_guestSignature().getName());
        inputFields.put("Sex", classform_.getClass_guestSignature().getTreatment());
        inputFields.put("Nation Country", classform_.getClass_guestSignature().getNationality());
        inputFields.put("Birthday", classform_.getClass_guestSignature().getDateOfBirth());
        inputFields.put("Check In Date", classform_.getClass_checkInData().getCheckIn());
        inputFields.put("Guest Sign", UtilsDates.getDateActualFormatMonthshor());

        LinearLayout viewLayout_Content_info=(LinearLayout) Utils_componets_View.getView(0, context, width_sign_view,height_content_info);
        
        // The generated id is kept so onPostExecute can find this button again with findViewById
        // and relabel it to the retry text when there is no connection.
        final int id_button_action= Utils.getNumberId();

        final TextView button_action= FunctionTemplateView.getButtonActionBottom(context, id_button_action,"CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE","CHECKIN_ACTION_BUTTON_FONT",Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_ACTION_BUTTON_SIGN_TEXT"));

        
        Library_Sign.loadPDFlibrary(context, width_sign_view, height_sign_view, viewLayout_Content_info, button_action, inputFields, new Listener_Sign_Library() {
            @Override
            public void onResponseSign(String value, String info, int id_content, byte[] document) {
            switch (value){

                case "SEND_PDF":


                    // One object gathers the context, form, fields, network callback, library info
                    // and document bytes. Both the background task and the nested upload callback
                    // read their state from it.
                    final Class_Background_File_Process class_Background_File_Process= new Class_Background_File_Process(context, classform_, arrayListclassFields, net_fragment, info, document, false, 0, id_button_action);

                    // The non-cancellable dialog is closed either when the file was not created or
                    // inside the upload response, so the user cannot leave the screen mid-send.
                    Loading.progressDialogShowNoCancel(context);

                    new CargandoInfoSegundoPlano().execute(class_Background_File_Process);


                    break;
            }

            }
        });


        return viewLayout_Content_info;

    }
    
    public static void PauseSign(classform classform_){
        Library_Sign.PauseSign(classform_);
    }

    public static void ResumenSign(classform classform_){
        Library_Sign.ResumenSign(classform_);
    }

    public static void onLowMemory(classform classform_){
        Library_Sign.onLowMemory(classform_);
    }

    public static void DestroySign(classform classform_){
        Library_Sign.DestroySign(classform_);
    }



    /**
     * doInBackground does the disk write and field scan. onPostExecute runs on the UI thread,
     * where it shows toasts, touches views and starts the upload.
     */
    static class CargandoInfoSegundoPlano extends AsyncTask<Class_Background_File_Process, Void, Class_Background_File_Process> {


        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final Class_Background_File_Process class_Background_File_Process) {

            // file_create reflects only whether the file exists after the write attempt, as set in
            // doInBackground.
            if(class_Background_File_Process.isFile_create()){

                final WebServices webservice = new WebServices(class_Background_File_Process.getContext(), null, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);

                webservice.setUploadFile(class_Background_File_Process.getPath_file(), new NetworkInterface() {
                    @Override
                    public void onResponse(int success, String content, int whoIsCalling) {

                        Loading.progressDialogClose();

                        // Connectivity is checked before the response content is read, so an
                        // offline failure shows the connection alert and relabels the action
                        // button instead of parsing the content.
                        if(Funciones_aux.NoHayConexion(class_Background_File_Process.getContext())){

                            Utils.AlertaConnection();


                            // The relabel is wrapped because the context may not be an Activity or
                            // the button may no longer be in the view tree. Either failure is
                            // ignored.
                            try {
                                TextView view_check_Box_ = (TextView) ((Activity) class_Background_File_Process.getContext()).findViewById(class_Background_File_Process.getId_button_action());
                                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(class_Background_File_Process.getContext(), "RETRY"), class_Background_File_Process.getContext(), "CHECKIN_ACTION_BUTTON_FONT", view_check_Box_, 4, 17, 0, 0, 0, 0);
                            }catch (Exception e){

                            }

                        }else{
                            try {

                                // A successful upload resumes the check-in call with the index of
                                // the action field that doInBackground recorded.
                                boolean peticion_webServiceParameters = UtilsLoginAndUpdate.getSuccess(content);

                                if (peticion_webServiceParameters) {

                                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "**********listo para enviar...", "");

                                    Function_Checkin.getJsonCall(class_Background_File_Process.getContext(), class_Background_File_Process.getNet_fragment(), class_Background_File_Process.getArrayListclassFields(), class_Background_File_Process.getPosition_action(), false, class_Background_File_Process.getClassform_());


                                } else {

                                    try {
                                        // The server error text is used as a string key for the
                                        // localised message. When it is empty or reading it
                                        // throws, the generic send-error text is shown.
                                        String texto = UtilsLoginAndUpdate.getError(content);
                                        if(Utils.checkStr(texto)){
                                            Toast.makeText(class_Background_File_Process.getContext(), Funciones_Utilidades.Obtener_String_Key(class_Background_File_Process.getContext(), texto), Toast.LENGTH_LONG).show();
                                        }else{
                                            Toast.makeText((Activity) class_Background_File_Process.getContext(), Funciones_Utilidades.Obtener_String_Key(class_Background_File_Process.getContext(), "CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT"), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText((Activity) class_Background_File_Process.getContext(), Funciones_Utilidades.Obtener_String_Key(class_Background_File_Process.getContext(), "CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT"), Toast.LENGTH_LONG).show();

                                    }


                                }
                            }catch (Exception e){
                                Toast.makeText((Activity) class_Background_File_Process.getContext(), Funciones_Utilidades.Obtener_String_Key(class_Background_File_Process.getContext(), "CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT"), Toast.LENGTH_LONG).show();
                            }

                        }

                    }
                });

            }else{

                Loading.progressDialogClose();
                Toast.makeText((Activity) class_Background_File_Process.getContext(), Funciones_Utilidades.Obtener_String_Key(class_Background_File_Process.getContext(), "CHECKIN_SIGN_PDF_ERROR_CREATE_PDF_TEXT"), Toast.LENGTH_LONG).show();
            }




        }

        @Override
        protected Class_Background_File_Process doInBackground(Class_Background_File_Process... class_Background_File_Process) {

            try {


                // An IOException is only logged here. Success is judged afterwards by whether the
                // file exists, not by the write itself.
                try {

                    FileOutputStream outputStream = new FileOutputStream(class_Background_File_Process[0].getPath_file());
                    outputStream.write(class_Background_File_Process[0].getDocument());
                    outputStream.close();
                } catch (IOException e) {
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "Error writing signed file to disk: " + e.getMessage(), "");
                }

                File f=new File(class_Background_File_Process[0].getPath_file());
                if(f.exists()){
                    class_Background_File_Process[0].setFile_create(true);
                }else{
                    class_Background_File_Process[0].setFile_create(false);
                }


                // The first field of type "action" wins. If there is none, the position stays at
                // whatever value the object was built with.
                for(int i=0; i<class_Background_File_Process[0].getArrayListclassFields().size(); i++){
                    if(class_Background_File_Process[0].getArrayListclassFields().get(i).getType().equals("action")){
                        class_Background_File_Process[0].setPosition_action(i);
                        break;
                    }
                }


                // Any exception in this block is swallowed and the same object is still returned,
                // so onPostExecute always runs and reports the outcome through file_create.
                Function_Checkin.setInfoParam(class_Background_File_Process[0].getContext(), class_Background_File_Process[0].getArrayListclassFields());

            }catch (Exception e){

            }

            return class_Background_File_Process[0];


        }
    }




}
