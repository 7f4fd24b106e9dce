/*
 * Shows the languages available for the current establishment in a ListView inside a vertical
 * LinearLayout, with a user photo header on top when the new front page is not in use. The
 * fragment registers itself as the adapter's click listener, so taps reach onItemClicked. There
 * the language code is stored, the side-menu texts are refreshed and navigation goes back. The
 * back tab button performs the same back navigation.
 */
package smart.resortuno.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import smart.resortuno.adapter.OnItemClickedListener;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Language;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.user.adapter.LanguageAdapter;
import smart.resortuno.views.View_User;

public class FragmentLanguage extends Fragment implements TabButtonControl, FragmentControl, OnItemClickedListener<Language> {
    public FragmentLanguage() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from container, so this expects to be inflated into a parent view
        // group.
        Context context = container.getContext();
        int width100 = Utils.getWidthDevice(context);
        // Header height is the device width divided by 3.5, truncated, e.g. a 1080 px wide screen
        // gives a 308 px header.
        int heightHeader = (int) (width100/3.5);

        LinearLayout rootLayout = new LinearLayout(context);

        NavegacionMenuManager.setBackTabNuevoManager();

        android.widget.ListView listView = new ListView(context);
        android.widget.LinearLayout.LayoutParams paramsListView = new LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(paramsListView);

        // The photo header is only added when the establishment does not use the new front page.
        if (!NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
            View header = View_User.getView_Cabecera_Photo_User(getActivity(), heightHeader, false);
            // The header's params are rewrapped as AbsListView.LayoutParams because ListView
            // expects that type on its header views; this relies on the header already having
            // layout params.
            header.setLayoutParams(new AbsListView.LayoutParams(header.getLayoutParams()));
            listView.addHeaderView(header);
        }

        ArrayList<Language> languageList = FuncionesLanguages.getLanguagesForCurrentEstablishment();
        LanguageAdapter adapter = new LanguageAdapter(context, languageList);
        adapter.setOnUserClickedListener(this);
        listView.setAdapter(adapter);

        rootLayout.addView(listView);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        return rootLayout;
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {}

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void onItemClicked(Language item) {
        // The language is saved before the side-menu refresh, so the refreshed texts use the new
        // choice before the screen is left.
        FuncionesLanguages.setSelectedLanguage(getActivity(), item.getLanguageCode());
        UtilsRefresco.actualizaTextosMenuLateral();
        Almacen_Navegacion.Back_Navegation_View();
    }
}
