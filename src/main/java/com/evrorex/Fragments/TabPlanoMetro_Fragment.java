/*
 * Shows a list of five metro map entries and, when one is tapped, opens PlanoMetro_Activity in a
 * full activity with the matching full-size map drawable. getInstance lazily creates one fragment
 * shared by every caller. onCreateView inflates the layout, binds the adapter built by
 * getAdapter_Planos and attaches the click listener. The position switch in that listener relies
 * on the order in which getAdapter_Planos adds its entries, so the two must change together.
 */
package com.evrorex.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.evrorex.Adapters.PlanoMetro_ListAdapter;
import com.evrorex.Images.PlanoMetro;
import com.evrorex.MadridSubway.PlanoMetro_Activity;
import com.evrorex.MadridSubway.R;

import java.util.ArrayList;

public class TabPlanoMetro_Fragment  extends SherlockFragment
{
	// SINGLETON
	public static TabPlanoMetro_Fragment getInstance()
	{
    	// The unlocked check skips synchronization once the instance exists, and createInstance
    	// checks again under the class lock so two first calls at once still build only one
    	// fragment.
    	if (INSTANCE == null)
    	{
    		createInstance();
    	}
    	return INSTANCE;
    }
    
    private synchronized static void createInstance() 
    {
    	if (INSTANCE == null)
    	{
    		INSTANCE = new TabPlanoMetro_Fragment();
    	}
    }
	
    /**
     * Shared by every getInstance caller and null until the first call.
     */
    private static TabPlanoMetro_Fragment INSTANCE = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_tabmapa, container, false);
        
        // LISTA
		ListView listaPlanos = (ListView)rootView.findViewById(R.id.listPlanosMetro);
    	// The adapter is rebuilt on every onCreateView, so icons and descriptions are reloaded
    	// from resources each time the view is recreated.
    	listaPlanos.setAdapter(getAdapter_Planos());
    	// acción click
    	listaPlanos.setOnItemClickListener(new AdapterView.OnItemClickListener()
    	{
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int positionSelected, long id) 
            {
            	// Stays 0 only for a position outside 0 to 4. The list from getAdapter_Planos has
            	// exactly five entries, so every click hits one of the cases.
            	int idDrawable = 0;
            	
            	// obtener qué plano seleccionó
            	switch (positionSelected)
            	{
            		// Position 0 is the first entry added in getAdapter_Planos (ic_metronuevo),
            		// position 1 the second (ic_metroesquematico), and so on up to position 4
            		// (ic_metrooeste).
            		case 0:
            		{
            			idDrawable = R.drawable.plano_metronuevo;
            			break;
            		}
            		case 1:
            		{
            			idDrawable = R.drawable.plano_esquematico;
            			break;
            		}
            		case 2:
            		{
            			idDrawable = R.drawable.plano_cartografico;
            			break;
            		}
            		case 3:
            		{
            			idDrawable = R.drawable.plano_cartografico_sur;
            			break;
            		}
            		case 4:
            		{
            			idDrawable = R.drawable.plano_cartografico_oeste;
            			break;
            		}
            	}
            	
                // ir a la otra activity con ese plano de metro, en activity completa
                Intent intent = new Intent(getActivity().getApplicationContext(), PlanoMetro_Activity.class);
                // setear imagen a mostrar
                intent.putExtra(PlanoMetro_Activity.KEY_SET_IMAGE, idDrawable);
                // If PlanoMetro_Activity is already in the task, the activities above it are
                // closed instead of another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        
        return rootView;
    }
    
    // adapter de los planos del metro
    private ArrayAdapter<PlanoMetro> getAdapter_Planos()
    {
    	// lista de planos metro
    	ArrayList<PlanoMetro> planosMetro = new ArrayList<PlanoMetro>();
    	
    	// 5 tipos de planos
    	
    	// NUEVO
    	PlanoMetro planoMetro = new PlanoMetro();
       	// The small list icon here is a different drawable from the full map that the click switch
       	// sends for the same position.
       	planoMetro.setImagenPlano(getResources().getDrawable(R.drawable.ic_metronuevo));
        planoMetro.setDescription(getResources().getString(R.string.planoMetroNuevo_Descripcion));
       	planosMetro.add(planoMetro);
       	
    	// ESQUEMATICO
        PlanoMetro planoMetro1 = new PlanoMetro();
       	planoMetro1.setImagenPlano(getResources().getDrawable(R.drawable.ic_metroesquematico));
        planoMetro1.setDescription(getResources().getString(R.string.planoMetroEsquematico_Descripcion));
        planosMetro.add(planoMetro1);
       	
    	// CARTOGRAFICO
       	PlanoMetro planoMetro2 = new PlanoMetro();
       	planoMetro2.setImagenPlano(getResources().getDrawable(R.drawable.ic_metrocartografico));
        planoMetro2.setDescription(getResources().getString(R.string.planoMetroCartografico_Descripcion));
       	planosMetro.add(planoMetro2);
       	
    	// SUR
       	PlanoMetro planoMetro3 = new PlanoMetro();
       	planoMetro3.setImagenPlano(getResources().getDrawable(R.drawable.ic_metrosur));
        planoMetro3.setDescription(getResources().getString(R.string.planoMetroSur_Descripcion));
       	planosMetro.add(planoMetro3);
       	
    	// OESTE (LIGERO)
       	PlanoMetro planoMetro4 = new PlanoMetro();
       	planoMetro4.setImagenPlano(getResources().getDrawable(R.drawable.ic_metrooeste));
        planoMetro4.setDescription(getResources().getString(R.string.planoMetroLigero_Descripcion));
       	planosMetro.add(planoMetro4);
    	
       	// The order of the entries in planosMetro sets the list positions that onItemClick maps to
       	// drawables.
       	return new PlanoMetro_ListAdapter(getActivity(), R.id.listPlanosMetro, planosMetro);
    }
}
