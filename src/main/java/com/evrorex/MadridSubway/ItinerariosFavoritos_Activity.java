/*
 * Hosts the favourite-routes fragment in the activity's container and gives the action bar one
 * "New" entry, which opens the new-favourite dialog fragment under the tag "ItFavNew". The menu is
 * cleared and rebuilt on every prepare, and a selection is recognised by its title string rather
 * than by an item id.
 */
package com.evrorex.MadridSubway;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.evrorex.Dialogs.ItinerarioFavNew_Fragment;
import com.evrorex.Fragments.ItinerariosFavoritos_Fragment;

/** Opción para la gestión de itinerarios favoritos del usuario.*/
public class ItinerariosFavoritos_Activity extends SherlockFragmentActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itinerariosfav_activity);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.layoutItinerariosFavoritos, new ItinerariosFavoritos_Fragment());
		ft.commit();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Clearing first keeps repeated prepare calls from stacking duplicate "New" entries.
		menu.clear();
		setMenuOptions(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Matched on the literal title set in setMenuOptions; any other item does nothing but is
		// still reported as handled.
		if(item.getTitle().toString().compareTo("New") == 0)
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// Added with no container, under a tag, which is how a dialog-style fragment is
			// attached.
			ft.add(new ItinerarioFavNew_Fragment(), "ItFavNew");
			ft.commit();
		}
		return true;
	}
	
	private void setMenuOptions(Menu menuHelp)
	{
		SubMenu subMenu;
		subMenu = menuHelp.addSubMenu("New");
		subMenu.getItem().setIcon(R.drawable.abs__ic_content_new_holo_dark);
		subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}
}
