package com.solnevia.appsonidosrelajantes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Todos extends Activity {
	
	private static final String NOMBRE_BASE_DATOS="dietas.db";
	public MediaPlayer playr;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.todos);
		
		//Ads
		AdView av = findViewById(R.id.adtodos);
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
        .build();
		av.loadAd(adRequest);
		
		SQLiteDatabase conn=openOrCreateDatabase(NOMBRE_BASE_DATOS,Context.MODE_PRIVATE,null);
		
		// _id must be among the columns: the cursor adapter requires it and hands it to
		// onItemClick as the item id.
		String[] resultColumns = new String[] {"_id","nombre"};
		
		Cursor cursor = conn.query("todos",resultColumns,null, null, null, null, null,null);
		
		// Maps only nombre into android.R.id.text1 of each item_list row.
		ListAdapter adapter = new SimpleCursorAdapter(this,
				R.layout.item_list,
				cursor,
				new String[] {"nombre"},
				new int[] {android.R.id.text1});
		
		ListView lv = findViewById(R.id.listview);
		lv.setAdapter(adapter);
		lv.setScrollbarFadingEnabled(false);
		
		// This player is created but never started in this class; onDestroy releases it.
		playr = MediaPlayer.create(this,R.raw.rainrelaxation1);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // id is the row's _id, not the list position, so it matches the key that SonidoVer
                // steps through.
                String idsonido= Integer.toString((int) id);
                
                SQLiteDatabase conn=openOrCreateDatabase(NOMBRE_BASE_DATOS,Context.MODE_PRIVATE,null);
    			
    			String[] resultColumns = new String[] {"_id","nombre"};
    			String nombresonido = null;
    			// Rereads the name for that _id; moveToFirst presumes that row exists.
    			Cursor cursor = conn.query("todos",resultColumns, "_id = ?" , new String[]{idsonido},null,null, null,null);
    			
    			cursor.moveToFirst();
    			int columnaNombre=cursor.getColumnIndex("nombre");
    			
    			
    			
    				// cuando clicas en un elemento te lleva de una activity a otra
    							nombresonido = cursor.getString(columnaNombre);
    							Intent intent = new Intent(Todos.this, SonidoVer.class);		
    							Bundle b = new Bundle();
    							// SonidoVer reads exactly these two keys, "nombre" and "idsonido".
    							b.putString("nombre", nombresonido); 
    							b.putInt("idsonido", (int)id); // id del elemento que has clicado
    							intent.putExtras(b);
    							startActivity(intent);
    						

    						
    			cursor.close();
    			conn.close();
    			
    		} });  
              
		
		conn.close();
		
		Button btnvolver = findViewById(R.id.btnvolver2);
		btnvolver.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				
				// Closing this screen returns to the previous one in the back stack.
				finish();
			}
		});
			
	}

	@Override
	protected void onDestroy() {
		playr.release(); // se libera el reproductor al salir de la lista
		super.onDestroy();
	}
}
