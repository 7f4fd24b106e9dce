/*
 * Storage is the hand-off between network and view: onResponse writes the raw reply under the
 * matchings key, and pintaMeetmeUsers parses it again and installs a new adapter, so the grid
 * shows whatever is stored. The no-results label sits over the grid and is visible only when
 * parsing yields no users. The tab bar's next action opens the user's own profile editor rather
 * than another user's.
 */
package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.meetme.controller.viewholder.MeetmeUserGridViewHolder;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * The meet-me users (79) in a three-column grid: the stored ones ("meetme_matchings") at once,
 * then those of a fresh meetme/users reply. A tap opens that user's profile.
 */
public class FragmentMeetmeMatchings extends Fragment implements TabButtonControl, NetworkInterface {

	private GridView grid;
	private TextView sinResultados;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();
		NavegacionMenuManager.setBackTabNuevoManager();
		RelativeLayout layout = new RelativeLayout(context);

		grid = new GridView(context);
		grid.setNumColumns(3);
		grid.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		layout.addView(grid);

		sinResultados = new TextView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The label is centred over the grid inside the RelativeLayout, so switching its
		// visibility is enough to show or hide the empty state.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		sinResultados.setLayoutParams(params);
		sinResultados.setText(Funciones_Utilidades.Obtener_String_Key(context, "MEETME_NO_RESULTS"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_NO_ITEMS_MEETMEV2_FONT", sinResultados, 3, Gravity.CENTER);
		layout.addView(sinResultados);

		pintaMeetmeUsers();
		// Without a connection, only the stored users appear and no request is made.
		if (!Funciones_aux.NoHayConexion(context)) {
			new WebServices(context, this, 0).getMeetmeUsers(MenuManager.user_info.getdeviceKey());
		}
		return layout;
	}

	/** Shows the stored users. */
	public void pintaMeetmeUsers() {
		final Context context = MenuManager.getMe();
		String matchings = Funciones_aux.getVariosElementosShared(context, UtilsMeetme.SHARED_MEETME, "meetme_matchings", "");
		// getMeetmeUsers accepts either a bare array or an object with "data", and it returns an
		// empty list when the text cannot be parsed. An empty list makes the no-results label
		// visible below.
		final ArrayList<MeetmeUser> users = FuncionesMeetme.getMeetmeUsers(matchings);
		sinResultados.setVisibility(users.isEmpty() ? View.VISIBLE : View.INVISIBLE);
		// Resource id 0 is enough because getView below builds every cell through the view holder
		// and never uses the adapter's own resource.
		grid.setAdapter(new ArrayAdapter<MeetmeUser>(context, 0, users) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				MeetmeUserGridViewHolder holder;
				// A recycled cell keeps its holder in its tag, so only new cells are inflated;
				// bind then refills either kind.
				if (convertView == null) {
					holder = new MeetmeUserGridViewHolder();
					convertView = holder.inflate(new RelativeLayout(parent.getContext()));
					convertView.setTag(holder);
				} else {
					holder = (MeetmeUserGridViewHolder) convertView.getTag();
				}
				final MeetmeUser user = getItem(position);
				holder.bind(user);
				// The listener is set again on every bind so that a recycled cell opens the user
				// it now shows, not the one it held first.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TreeMap<String, String> parametros = new TreeMap<String, String>();
						// The uid travels as a navigation parameter, which is how the profile
						// screen knows which user to show.
						parametros.put("uid", user.getuid());
						UtilsMeetme.abrePantalla(ManagerInterno.MEETME_PROFILE_USER, parametros);
					}
				});
				return convertView;
			}
		});
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			// The reply is stored as it arrives because pintaMeetmeUsers parses this same text
			// when it repaints.
			Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), UtilsMeetme.SHARED_MEETME, "meetme_matchings", content, 0);
			// The repaint is posted to the UI thread because it replaces the adapter and changes
			// view visibility.
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pintaMeetmeUsers();
				}
			});
		}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/** Opens the user's own meet-me profile. */
	@Override
	public void nextTabButtonAction() {
		UtilsMeetme.abrePantalla(ManagerInterno.MEETME_PROFILE_EDIT, new TreeMap<String, String>());
	}
}
