package com.solnevia.appsonidosrelajantes;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class MainSonidosRelajantes extends Activity {

	private static final String NOMBRE_BASE_DATOS = "dietas.db";  //Nombre de la base de datos

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE); //Especifico que se muestre sin el título de la aplicación superpuesto en la parte superior
		setContentView(R.layout.activity_mainsonidos); //Cargo el layout de esta vista, donde están sus botones y los distintos elementos gráficos 
		
		AdView av = findViewById(R.id.admain);
		
		AdRequest adRequest = new AdRequest.Builder()  //solicitud de anuncios con el emulador y un dispositivo marcados como dispositivos de prueba
	         .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	         .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	         .build();
		av.loadAd(adRequest);
		ContentValues newRow = new ContentValues(); // se cargan en las siguientes instrucciones los nombres de los sonidos en la base de datos inicial
		SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);	//Accedo a la base de datos, se crea si no existe
		// The table is created only if it does not exist, so the database and its favourites
		// survive later starts of the app.
		conn.execSQL( "create table if not exists todos (_id integer primary key autoincrement," +
				"nombre" + " text not null," +
				"favorito" + " text not null)"
		);
		String[] resultColumns = new String[] {"_id","nombre"}; //Especifico las columnas que quiero que me devuelva la consulta
		Cursor cursor = conn.query("todos", //NOTA, tabla a hacerle la consulta
				resultColumns, //Quiero recibir los 2 siguientes campos
				null, //Mediante estos null estoy diciendo que no quiero concretar nada de la información que recibo
				null, //Argumentos de la selección
				null, //De cara a agrupar los datos
				null, //De cara a afinar qué quiero refinar con having
				null, //No quiero ordenar nada
				null); //Limitar el numero de informacion que quiero que me devuelva
		// Because of "if not exists" this second create statement does nothing once the first one
		// has run.
		conn.execSQL( "create table if not exists todos (_id integer primary key autoincrement," +
				"nombre" + " text not null," +
				"favorito" + " text not null)" //Guarda el favorito como texto: 0 es no favorito y 1 es favorito
		);
		// The rows use fixed _id values 1 to 8, so on later starts each insert hits the existing
		// primary key; insert() then returns -1 and leaves the stored favorito value unchanged.
		newRow.clear(); 		//Lluvia
	    newRow.put("_id", 1); 
	    newRow.put("nombre", "Lluvia relajante");
	    newRow.put("favorito","0");
	    conn.insert("todos", null, newRow);
	    newRow.clear(); 
	    newRow.put("_id", 2); 
	    newRow.put("nombre", "Lluvia y truenos");
	    newRow.put("favorito","0");
	    conn.insert("todos", null, newRow);
	    newRow.clear(); 
	    newRow.put("_id", 3); 
	    newRow.put("nombre", "Lluvia en el mar");
	    newRow.put("favorito","0");
	    conn.insert("todos", null, newRow);
	    newRow.clear(); 
	    newRow.put("_id", 4);
	    newRow.put("nombre", "Sonido del río");
	    newRow.put("favorito","0");
	    conn.insert("todos", null, newRow); 
	    newRow.clear(); 
	    newRow.put("_id", 5); 
	    newRow.put("nombre", "Sonidos bajo el mar");
	    newRow.put("favorito","0");
	    conn.insert("todos", null, newRow);
	    newRow.clear(); 
	    newRow.put("_id", 6);
	    newRow.put("nombre", "Sonido del mar");
	    newRow.put("favorito","0");
	    conn.insert("todos", null, newRow); 
	    newRow.clear();
	    newRow.put("_id", 7); 
	    newRow.put("nombre", "Delfines"); 
	    newRow.put("favorito","0");
	    conn.insert("todos", null, newRow);
	    newRow.clear(); 
	    newRow.put("_id", 8);
	    newRow.put("nombre", "Sonidos del bosque"); 
	    newRow.put("favorito","0");
	    conn.insert("todos", null, newRow);
		cursor.close(); //Cierro el cursor
		conn.close(); //Cierro la base de datos

		Button btntodos = findViewById(R.id.btntodos); //Botón "Todos"
		Button btnfavoritos = findViewById(R.id.btnfavoritos); //Botón "Favoritos"
		Button btnaleatorio = findViewById(R.id.btnaleatorio); //Botón "Sonido aleatorio"
		Button btnacercade = findViewById(R.id.btnacercade); //Botón "Acerca de"
		Button btncomentar = findViewById(R.id.btncomentar); //Botón "Comentar app"

		btntodos.setOnClickListener(new View.OnClickListener() { //Creo el listener correspondiente para el botón "Todos" para que saltará a la vista "Todos"
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainSonidosRelajantes.this,Todos.class);
				startActivity(intent);		
			}
		});


		btnaleatorio.setOnClickListener(new View.OnClickListener() { //Creo el listener correspondiente para el botón "aleatorio"
			@Override
			public void onClick(View v) {
				SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);	//Me conecto a la base de datos
				String[] resultColumns = new String[] {"_id","nombre"};
				Cursor cursor = conn.query("todos",
						resultColumns, //Quiero recibir los 2 siguientes campos
						null, //Con estos null estoy diciendo que no quiero concretar nada de la información que recibo
						null, //Argumentos de la selección
						null, //De cara a agrupar los datos
						null, //De cara a afinar qué quiero refinar con having
						null, //No quiero ordenar nada
						null); //Limitar el numero de informacion que quiero que me devuelva
				// The +1 here and the -1 below cancel out, so with 8 rows nextInt(8)+1 gives an id
				// from 1 to 8. This relies on the ids running from 1 with no gaps, as inserted
				// above; with an empty table nextInt(0) throws.
				int numsonidos = cursor.getCount()+1; //Número de sonidos disponibles más uno, cursor.getcount devuelve el númer de registros válidos (valores)
				cursor.close(); //Cierro el cursor
				conn.close(); //Cierro la base de datos al obtener los datos necesarios
				Random r = new Random(); //Generador de números al azar
				int numaleatorio = r.nextInt(numsonidos-1)+1;	//El +1 es para cambiar el límite inferior de manera que sea uno y no 0, 0 obviamente es erróneo porque no existe.
				Intent intent = new Intent(MainSonidosRelajantes.this,Aleatorio.class); //Lanzo la siguiente vista (Aleatorio)
				Bundle bundle = new Bundle(); //Para poder enviar un argumento a la siguiente vista
				bundle.putInt("numaleatorio",numaleatorio);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		btncomentar.setOnClickListener(new View.OnClickListener() { //Creo el listener correspondiente para el botón "Comentar app"

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solnevia.appsonidosrelajantes")));	

			}
		});
		
		btnacercade.setOnClickListener(new View.OnClickListener() { //Creo el listener correspondiente para el botón "acerca de"   
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainSonidosRelajantes.this,AcercaDe.class);
				startActivity(intent);		
			}
		});

		btnfavoritos.setOnClickListener(new View.OnClickListener() { //Creo el listener correspondiente para el botón "favoritos" 
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainSonidosRelajantes.this,Favoritos.class);
				startActivity(intent);		
			}
		});
	
	}
 

       
}
