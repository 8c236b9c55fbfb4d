/*
 * Splash screen that builds the subway database in the background while showing rotating loading
 * messages. A plain thread posts a new random message to the UI every 400 ms for as long as
 * isLoading is true. Meanwhile CargaBaseDatos runs DBConnect's createMetro. When it ends, it opens
 * Tabs_Activity on success or shows an error toast on failure. In both cases it clears isLoading
 * and finishes the activity.
 */
package com.evrorex.MadridSubway;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.evrorex.Databases.DBConnect;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class Main_Activity extends SherlockFragmentActivity
{
	/**
	 * Written on the UI thread in onPostExecute and read by the ticker thread; the loop stops at
	 * its first check after the flag is cleared.
	 */
	private boolean isLoading = true;
	private final int textLoadTime = 400;
	private final Handler mHandler = new Handler();
	private TextView textCarga;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inicio);
		
		Tracker tracker = MadridSubwayApp.getGaTracker();
		tracker.set("&cd", "Activity_SplashScreen");
		tracker.send(MapBuilder.createAppView().build());

		textCarga = (TextView) findViewById(R.id.cargandoText);

		set_LoadingText();

		new CargaBaseDatos().execute();
	}

	private void updateUI()
	{
		// Picks a random index in [0, length): with 4 messages, a random value of 0.9 gives index
		// 3.
		textCarga.setText(getResources().getStringArray(R.array.array_CargandoMetro)[(int) (Math.random() * getResources().getStringArray(R.array.array_CargandoMetro).length)]);
	}

	/** Poner mensaje de carga aleatorio.*/
	private void set_LoadingText()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					while (isLoading)
					{
						// Sleeps before posting, so the first message change comes 400 ms after
						// start.
						sleep(textLoadTime);
						// The TextView may only be touched on the UI thread, so the update is
						// posted through a Handler created with the activity.
						mHandler.post(mUpdateResults);
					}
				}
				catch (InterruptedException e)
				{
				}
			}
		}.start();
	}

	/** Actualiza el mensaje de carga en el hilo de la interfaz.*/
	private final Runnable mUpdateResults = new Runnable()
	{
		public void run()
		{
			updateUI();
		}
	};

	private class CargaBaseDatos extends AsyncTask<Void, Void, Boolean>
	{

		@Override
		protected Boolean doInBackground(Void... params)
		{
			// Crear datos en la base de datos.
			try
			{
				// Any exception from building the database becomes false, which leads to the error
				// toast.
				DBConnect.getInstance().createMetro(Main_Activity.this);
				return true;
			}
			catch (Exception e1)
			{
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			// Pasar a la siguiente actividad
			if(result)
			{
				startActivity(new Intent(getApplicationContext(), Tabs_Activity.class));
			}
			else
			{
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_loadingDB), Toast.LENGTH_LONG).show();
			}
			
			// Establecer booleano de carga y finalizar clase.
			isLoading = false;
			finish();
		}

	}
}
