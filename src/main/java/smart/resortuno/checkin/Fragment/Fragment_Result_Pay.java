/*
 * Builds a full-screen red LinearLayout as this screen's content when the establishment template
 * id is 4, and runs a background task whose completion step dispatches on that same id.
 * onCreateView stores the context and this fragment as the network listener in static fields,
 * resets the form data, sets the nav bar and reads "param_json" from the last navigation element.
 * Network replies are forwarded with the static field list to Function_Checkin.GestionInfoStep.
 * Because the state is static, it is shared by every instance of the fragment.
 */
package smart.resortuno.checkin.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Result_Pay extends Fragment implements TabButtonControl,
        FragmentControl, NetworkInterface {
	View view;
	/**
	 * Static fields are overwritten on each onCreateView and partly cleared in onDestroy, so a
	 * later instance sees whatever an earlier one left behind.
	 */
	static Context context = null;
	static LinearLayout Layout_root;

	// java
	static NetworkInterface net = null;
	// parametros
	static int id_Template = 0;
	static String param_json = "";
	static ArrayList<classFields> ArrayListclassFields = null;
	static classform classform_ = null;

	public Fragment_Result_Pay() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The template id is used twice: by CargarTemplate here and by onPostExecute later, so
		// both take the same switch branch.
		id_Template = TemplateType.getTemplateEstablishment();
		View view = CargarTemplate(container, id_Template);
		// android
		context = container.getContext();
		// Registers this fragment as the NetworkInterface, so replies arrive in onResponse.
		net = this;
		// parametros

		ArrayListclassFields = null;
		classform_ = null;
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(
				context, "CHECKIN"));
		NavegacionMenuManager.setBackTabNuevoManager();

		try {
			// captura parametros
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion Elemento = Almacen_Navegacion
						.Obtener_Ultimo_Elemento();
				try {
					param_json = Elemento.Obtener_Parametro("param_json");
				} catch (Exception e) {
				}
			}

			// llamada hilo segundo plano

			CargandoInfoSegundoPlano bk1 = new CargandoInfoSegundoPlano();
			bk1.execute();
		} catch (Exception e) {

			e.printStackTrace();
		}

		return view;
	}

 	@Override
	public void onDestroy() {
		super.onDestroy();
 		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			// limpio variables VIEW
			view = null;
			// limpio variables fragment
			Layout_root = null;
 			// limpio variables de entrada a la ACTIVIDAD.
 			view = null;

 			// parametros
 			param_json =null;
 			ArrayListclassFields = null;
 			classform_ = null;
 			System.gc();
 		} catch (Exception e) {
 		}
    }
	// TabButtonControl
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador,int option)
	{

	}
	// netWorkInterfes
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Passes the reply straight through, along with the shared context and field list.
		Function_Checkin.GestionInfoStep(context, success, content, whoIsCalling,ArrayListclassFields);
	}

	/**
	 * Only id 4 yields a view; for any other id this returns null, and onCreateView returns that
	 * null.
	 */
	public static View CargarTemplate(ViewGroup container, int id) {

		View temp_view = null;
		switch (id) {
		case 4:
			temp_view = Cargar_Template_SR1(container);
			break;
		default:
			break;

		}
		return temp_view;
	}

	public static View Cargar_Template_SR1(ViewGroup container) {

		Context contexto = container.getContext();
		Layout_root = new LinearLayout(contexto);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setBackgroundColor(Color.RED);
		// A click listener makes the root clickable, so taps on it are consumed rather than
		// reaching the views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

			}
		});
		
		return Layout_root;

	}

	public static void Cargar_Info_Template_SR1() {
		
	}



	// ---- SEGUNDO PLANO
	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() {

		}

		protected void onPreExecute() {

		}

		protected void onPostExecute(final Boolean success) {

			// Uses the same id-to-template mapping as CargarTemplate, so the view and its data
			// loader stay matched.
			switch (id_Template) {
			case 4:
				Cargar_Info_Template_SR1();
				break;
			default:
				break;
			}

		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			 
			return true;
		}
	}


}
