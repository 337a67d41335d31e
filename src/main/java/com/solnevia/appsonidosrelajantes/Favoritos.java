package com.solnevia.appsonidosrelajantes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Favoritos extends Activity {

	private static final String NOMBRE_BASE_DATOS = "dietas.db"; //Nombre de la base de datos

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE); //Especifico que se muestre sin el título de la aplicación superpuesto en la parte superior

		setContentView(R.layout.favoritos);  //Cargo el layout de esta vista, donde están sus botones y los distintos elementos gráficos 

		AdView av = findViewById(R.id.adfav);
		
		AdRequest adRequest = new AdRequest.Builder()  //solicitud de anuncios con el emulador y un dispositivo marcados como dispositivos de prueba
	         .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	         .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	         .build();
		av.loadAd(adRequest);
		SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);	//Accedo a la base de datos

		String[] resultColumns = new String[] {"_id","nombre"}; //Especifico las columnas que quiero que me devuelva la consulta
		Cursor cursor = conn.query("todos", //NOTA, tabla a hacerle la consulta
				resultColumns, //Quiero recibir los 2 siguientes campos
				"favorito = ?", //Selecciono todos los datos con favorito = 1 (sonidos favoritos)
				new String[] { "1" }, // Si es = 1 es favorito
				null, //De cara a agrupar los datos
				null, //De cara a afinar que quiero refinar con having
				null, //No quiero ordenar nada
				null); //Limitar el numero de informacion que quiero que me devuelva
		// el resultado de esa query lo guardo en cursor
		// Pongo el contador de filas en cero para que me traiga la primera fila como registro válido
		// SimpleCursorAdapter reads from the cursor on its own; moving it here does not change
		// which rows the list shows.
		cursor.moveToFirst();
		Log.v("", Integer.toString(cursor.getCount())); //TEsteo
		// Pongo el number de columnas (String) donde quiero recojer los datos y el number del id donde los quiero meter
		ListAdapter adapter = new SimpleCursorAdapter(this, R.layout.item_list, cursor, new String[] {"nombre"}, new int[] {android.R.id.text1}); //El último es el identificador del textview en si
		ListView lv = findViewById(R.id.listviewfav);
		lv.setAdapter(adapter);
		lv.setScrollbarFadingEnabled(false); //Fija la barra de desplazamiento para que se visualice todo el tiempo
		// The connection is closed right after the adapter takes the cursor, while the list still
		// reads rows from that cursor later.
		conn.close(); //Cierro conexión con la base de datos
		//FIN DE CARGA DEL LISTVIEW
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() { //Creo un listener para cuando se pulsa un sonido, para que se lance la vista de ese sonido con los datos cargados
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) { //position indica el orden dentro del arrayList mientras que "id" indica simplemente el numero _id
				String idsonido = Integer.toString((int) id); //Convierto el ID devuelto por el listener a un String
				SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);	//Accedo a la base de datos
				String[] resultColumns = new String[] {"_id","nombre"}; //Especifico las columnas que quiero que me devuelva la consulta
				Cursor cursor = conn.query("todos", //NOTA, tabla a hacerle la consulta
						resultColumns, //Quiero recibir los 2 siguientes campos
						"_id = ?", //indico que en el WHERE , la condición para la query es la primera columna (byid)
						new String[] { idsonido }, //El id va dentro de un array new String
						null, //De cara a agrupar los datos
						null, //De cara a afinar qué quiero refinar con having
						null, //No quiero ordenar nada
						null); //Limitar el numero de informacion que quiero que me devuelva
				// moveToFirst is needed before getString; if the row no longer exists, getString
				// fails on the empty cursor.
				cursor.moveToFirst(); 
				String nombresonido = cursor.getString(cursor.getColumnIndex("nombre")); //Recibo el nombre del sonido
				//Envio a través del intent la información y abro la ventana FavoritoVer
				Intent intent = new Intent(Favoritos.this,FavoritoVer.class);
				Bundle bundle = new Bundle(); //Para poder enviar 2 argumentos(nombre y id) a la siguiente vista
				bundle.putString("nombre", nombresonido);
				// The id is cast from long to int; this holds for the small fixed ids 1 to 8
				// inserted at startup.
				bundle.putInt("idsonido", (int) id);
				intent.putExtras(bundle);
				startActivity(intent);
				// Favoritos is finished when a sound is opened; FavoritoVer opens a new Favoritos
				// when the user goes back.
				finish(); //Elimina la actividad del stack, es como si fuera esta vista una cosa etérea a la que jamás he accedido, no puedo volver hacia atrás, si algo está en el stack (anterior a ella), eso que este en el stack es la vuelta.
				cursor.close(); //Cierro el cursor
				conn.close(); //Cierro conexión con la base de datos
			}
		});
		// This closes the same connection a second time; the item listener opens its own
		// connection.
		conn.close(); //Cierro conexión con la base de datos
		Button btnvolver = findViewById(R.id.btnvolver2); //Obtengo el botón de vuelta
		btnvolver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(); // elimina la actividad del stack, es como si fuera esta vista una cosa etérea a la que jamás he accedido, no puedo volver hacia atrás, si algo está en el stack (anterior a ella), eso que este en el stack es la vuelta.
			}
		});
	}
}
