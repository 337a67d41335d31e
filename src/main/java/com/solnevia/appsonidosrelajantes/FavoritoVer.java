package com.solnevia.appsonidosrelajantes;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class FavoritoVer extends Activity {
	private static final String NOMBRE_BASE_DATOS = "dietas.db"; //Nombre de la base de datos
	private String nombresonido; //Cadena con el nombre del sonido que se ha clicado desde la vista "Favoritos"
	private int idsonido; //Int con el numero de id que equivale al sonido que se ha clicado desde la vista "Favoritos"
	private TextView txtnombre; //Textview de este layout que contiene el nombre del sonido
	private int numsonidos; //Numero total de sonidos
	public MediaPlayer playr;
	private Boolean playing;
	public MyCount counter; // para establecer el momento en el que se parará el sonido.
	public TextView timeShow; //timeShow especificará el tiempo seleccionado para parar el sonido, un label que luego aparece bajo el botón play cuando se selecciona
	int minut = 60000; // milisegundos en 1 minuto
	private Integer minutos_selec; // int con los minutos seleccionados para parar el sonido
	private Boolean ignorarcounter; // si se selecciona - en el spinner, el sonido está en bucle y no para nunca
	private String tiemposelec; // string con el tiempo seleccionado para para el sonido (dato int + string min (minutos))
	private SeekBar volumeSeekbar = null;
	private AudioManager  audioManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE); //Especifico que se muestre sin el título de la aplicación superpuesto en la parte superior

		setContentView(R.layout.favoritover); //Cargo el layout de esta vista, donde están sus botones y los distintos elementos gráficos 

		AdView av = findViewById(R.id.adfavver);
		
		AdRequest adRequest = new AdRequest.Builder()  //solicitud de anuncios con el emulador y un dispositivo marcados como dispositivos de prueba
	         .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	         .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	         .build();
		av.loadAd(adRequest);
		// The hardware volume keys then change the music stream that MediaPlayer uses, the same
		// stream as the seek bar.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// getExtras() returns null if the activity is started without extras, and the next line
		// would then fail; Favoritos always passes "nombre" and "idsonido".
		Bundle bundle = this.getIntent().getExtras(); //Obtengo los valores que me envía el listener desde la vista "Favoritos"
		nombresonido = bundle.getString("nombre"); //Guardo en la cadena nombresonido el dato tipo string que me envía el listener
		idsonido = bundle.getInt("idsonido"); //Guardo en el int idsonido el dato tipo int  que me envía el listener		
		txtnombre = this.findViewById(R.id.nombre); //Establezco la relación con el Nombre que se tiene que mostrar en la parte superior

		timeShow = this.findViewById(R.id.tiempo3);
		crearSonido(); // Muestra el nombre del sonido en la parte superior
		SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);	//Conexión con la base de datos
		String[] resultColumns = new String[] {"_id","nombre"}; //Campos de la base de datos que quiero que me devuelva
		Cursor cursor = conn.query("todos", resultColumns, null, null, null, null, null, null); //Consulta a la base de datos (guarde la información que devuelve en un array llamado cursor)
		//Solo necesito el número de registros, por eso no llamo al método ".moveToFirst"
		numsonidos = cursor.getCount(); //Número de sonidos disponibles
		cursor.close(); //Cierro el cursor
		conn.close(); //Cierro conexión
		
		ScrollView sv = findViewById(R.id.sv);
		sv.setScrollbarFadingEnabled(false); //Fija la barra de desplazamiento para que se visualice todo el tiempo
		establecerfondo(); //Establece el fondo e imagen para cada sonido

		initControls(); // para control de volumen
		playing = false; //variable, para indicar si está sonando o no, está a false
		Button play = findViewById(R.id.play);
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button only starts playback when nothing is playing, so a second tap cannot
				// start a second MediaPlayer over the first one.
				if (playing == false) { // si cliclo en play y no está sonando 
					// load the sound file
					
					if(nombresonido.equalsIgnoreCase("Lluvia relajante")){
						playr = MediaPlayer.create(FavoritoVer.this, R.raw.rainrelaxation1);
					}
					if(nombresonido.equalsIgnoreCase("Lluvia y truenos")){
						playr = MediaPlayer.create(FavoritoVer.this, R.raw.lluviaytruenos1);
					}
					if(nombresonido.equalsIgnoreCase("Lluvia en el mar")){
						playr = MediaPlayer.create(FavoritoVer.this, R.raw.rainatthesea1);
					}
					if(nombresonido.equalsIgnoreCase("Sonidos del bosque")){
						playr = MediaPlayer.create(FavoritoVer.this, R.raw.rainforest1);
					}
					if(nombresonido.equalsIgnoreCase("Sonido del río")){
						playr = MediaPlayer.create(FavoritoVer.this, R.raw.riverdiferent);
					}
					if(nombresonido.equalsIgnoreCase("Sonidos bajo el mar")){
						playr = MediaPlayer.create(FavoritoVer.this, R.raw.underwatersounds2);
					}
					if(nombresonido.equalsIgnoreCase("Delfines")){
						playr = MediaPlayer.create(FavoritoVer.this, R.raw.dolphin1);
					}
					if(nombresonido.equalsIgnoreCase("Sonido del mar")){
						playr = MediaPlayer.create(FavoritoVer.this, R.raw.mar);
					}
								
					// minutos_selec is set only by the spinner listener; the listener fires once
					// at startup for the initial selection of 0, so it is non-null by the time
					// play is pressed. With "-" it becomes 60, so a 3600000 ms countdown still
					// runs but onFinish and onTick do nothing.
					counter = new MyCount(minut * minutos_selec, 1000); // asigno el nuevo countdown
					Log.v("aa", " not playing-playing");
					// Playback loops until the stop button, the back button, a change of time in
					// the spinner or the end of the countdown stops it.
					playr.setLooping(true); // establezco que el sonido esté en bucle
					playr.start(); // comiencoa sonar
					counter.start(); // comienza a correr el contador
					playing = true; // la variable pasa a playing true
				} else {
					Log.v("aa", "already playing");
				}

			}
		});
		Button stop = findViewById(R.id.stop);

		stop.setOnClickListener(new View.OnClickListener() { //instrucciones para parar el sonido cuando se clica en el botón

			@Override
			public void onClick(View v) {
				if (playing == true) { //Solo se para si está sonando
					playing = false; // pongo el boolean playing en falza
					playr.stop(); // paro el sonido
					playr.release(); // libero el mediaplayer
					// The old counter is only cancelled here; play always builds a new MyCount, so
					// a cancelled timer is never restarted.
					counter.cancel(); // paro el contador (no hago reset hasta que no se vuelve a dar al play, entonces se calcula si hay countdown generado, si es que si, se cancela
					timeShow.setText(""); // pongo el label vacio
				}
			}
		});

		Spinner spinnertiempo = findViewById(R.id.spintiempo);//Selector de tiempo
		spinnertiempo.setSelection(0); //Elemento inicial (puesto el primero)
		spinnertiempo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { //Listener, esta pendiente de si se selecciona algún elemento y muestra el seleccionado

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { //Si se selecciona un elemento, se ejecuta todo esto
				tiemposelec = spinnertiempo.getSelectedItem().toString(); // me guardo en un string el tiempo seleccionado
				if (tiemposelec.equalsIgnoreCase("-")){ //cuando selecciono el tiempo "-" de entre las opciones
					// "-" sets 60 minutes only so that play can still build a counter;
					// ignorarcounter makes that counter do nothing.
					minutos_selec = 60; // restablezco el tiempo por defecto a 60 min
					ignorarcounter = true; // el boolean del coutndown le pongo a true (me salto el countdown )
				}else{
					ignorarcounter = false; // si está en falze no me salto el countdown
					if (tiemposelec.equalsIgnoreCase("1 min")){ // establezco la variable para la selección de (n) mimutos según la selección de tiempo
						minutos_selec = 1;
					}else{
						if (tiemposelec.equalsIgnoreCase("5 min")){
							minutos_selec = 5;
						}else{
							// Any other spinner text must start with a two-digit number of
							// minutes, for example "10 min" gives 10 and "30 min" gives 30; a
							// one-digit label other than "1 min" or "5 min" would make parseInt
							// fail on the space.
							minutos_selec = Integer.parseInt(tiemposelec.substring(0, 2));
						}
					}
				}							
				// Changing the time while playing stops the sound, because the running counter was
				// built with the previous duration.
				if (playing==true){ //si playing=true (está sonando) y cambio el tiempo seleccionado, el sonido se para.
					playing = false; // establezco play false
					playr.stop(); // paro sonido
					counter.cancel(); // cancelo contador
					timeShow.setText(""); // paso label en vacio
					playr.setLooping(true); // el sonido lo establezco otra vez en bucle
					playr.release(); // libero el mediaplayer
					playing = false; // playing a valor false (el mediaplayer está parado)
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				//NADA
			}
		});
		Button btnfavorito = findViewById(R.id.btnfavorito); //Obtengo el botón con el favorito
		btnfavorito.setOnClickListener(new View.OnClickListener() { //Creo un listener para el botón
			public void onClick(View view) { //Listener, quita de favoritos el sonido seleccionado desde "Favoritos"
				SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);	 //Conexión con la base de datos
				String[] resultColumns = new String[] {"_id","nombre"};
				Cursor cursor = conn.query("todos", //NOTA, tabla a hacerle la consulta
						resultColumns, //Quiero recibir los 2 siguientes campos
						"_id = ?",
						new String[] { Integer.toString(idsonido) }, //El id del sonido va dentro de un array new String
						null, //De cara a agrupar los datos
						null, //De cara a afinar que quiero refinar con having
						null, //No quiero ordenar nada
						null); //Limitar el numero de informacion que quiero que me devuelva
				cursor.moveToFirst(); //Me sitúo en el primer registro
				
				ContentValues args = new ContentValues(); //Preparo los datos a actualizar. ContentValues cumple la función de map, hago pares clave-valor
				// "favorito" is stored as text, "0" for not favourite and "1" for favourite,
				// matching the filter used by Favoritos.
				args.put("favorito", "0");
				// The row is updated by _id, so removing a favourite needs only idsonido; the
				// cursor queried just above is not read for this.
				conn.update("todos", args, "_id=" + idsonido, null);
				cursor.close(); //Cierro el cursor
				conn.close(); //Cierro conexión
				Toast.makeText(getApplicationContext(), "Sonido borrado de favoritos", Toast.LENGTH_SHORT).show();	
			}
		});


		Button btncompartir = findViewById(R.id.compartircoctel); //Obtengo el botón para compartir el sonido
		btncompartir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND); //intent es la acción que estoy querindo definir
				intent.setType("text/plain"); //Le especifico que quiero compartir textoh
				intent.putExtra(Intent.EXTRA_SUBJECT,"Sonidos relajantes naturales"); //Establezco el asunto que corresponda
				// The shared text takes the sound name exactly as it came in the Intent extras.
				intent.putExtra(Intent.EXTRA_TEXT,"Acabo de relajarme totalmente con el sonido \"" + nombresonido +  "\" de la aplicación \"Sonidos relajantes y naturales\" de \"NORTE APPS\"!"); //Transfiero el nombre del sonido y un pequeño mensaje
				startActivity(Intent.createChooser(intent,"Compartir vía:")); //Lo lanzo, createChooser sirve para presentar el espectro de posibilidades de transmición del objeto, cumple una función gráfica
			}
		});

		Button btnvolver = findViewById(R.id.btnvolver2); //Obtengo el botón de vuelta a la vista "Favoritos"
		btnvolver.setOnClickListener(new View.OnClickListener() { //asigno un listener al boton
			@Override
			public void onClick(View v) { 
				if(playing == true){ //Si está sonando, paro la reproducción
					playing = false; //el boolean lo establezco en false
					playr.stop(); //paro el mediaplayer
					playr.release(); // libero el mediaplayer
					counter.cancel(); // cancelo el coutndown
					timeShow.setText(""); // pongo label vacio
				}
				// finish() runs before startActivity, so Favoritos is opened again as a fresh
				// activity and reloads the list, which then leaves out a sound that was just
				// removed from favourites.
				finish(); // elimina la actividad del stack, es como si fuera esta vista una cosa etérea a la que jamás he accedido, no puedo volver hacia atrás, si algo está en el stack (anterior a ella), eso que este en el stack es la vuelta.
				Intent intent = new Intent(FavoritoVer.this, Favoritos.class);
				startActivity(intent);
			}
		});

	}

	public void crearSonido(){ //Método que se ejecuta cada vez que se clica un sonido desde "Favoritos"

		txtnombre.setText(nombresonido); //Pongo el nombre del sonido en la parte superior de la vista
		LinearLayout layout = this.findViewById(R.id.layoutcoctel);

	}
	@Override
	public void onBackPressed(){
		//Rutinas de vuelta atrás
		if(playing == true){ //Si está sonando, paro la reproducción al cliclar para volver
			playing = false;
			playr.stop();
			playr.release(); // libero el mediaplayer
			counter.cancel(); // cancelo el countdown
			timeShow.setText(""); // pongo el label vacio
		}
		// As with the back button in the layout, a new Favoritos is started so the favourites list
		// is reread from the database.
		finish(); // elimina la actividad del stack, es como si fuera esta vista una cosa etérea a la que jamás he accedido, no puedo volver hacia atrás, si algo está en el stack (anterior a ella), eso que este en el stack es la vuelta.
		Intent intent = new Intent(FavoritoVer.this, Favoritos.class); //llama a la actividad favoritos
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Si la pantalla se destruye sonando (por ejemplo al girarla), se libera el reproductor y se para
		// la cuenta, para que no siga sonando sin pantalla.
		if (playing) {
			playr.release();
			counter.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Inner class so the timer can stop the activity's MediaPlayer and clear the time label; it
	 * ticks once per second.
	 */
	public class MyCount extends CountDownTimer { // clase para contador, necesario para generar objeto y contador
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {// cuando termina la cuenta (countdown, se para el sonido y se resetea el label timershow al texto inicial)
			// When "-" was chosen the countdown expires silently and the sound keeps looping.
			if (ignorarcounter==false){ // si ignodarcounter es false (si ha seleccionado tiempo -> infinito, ignora todo esto y lo resetea en la selección inicial de nuevo, conseguida antes)
				playing = false; // establezco playing false
				playr.stop(); // paro mediaplayer
				playr.release(); // libero el mediaplayer
				counter.cancel(); //cancelo countdown y reset
				timeShow.setText(""); // label vacío
			}
		}
		@Override
		public void onTick(long millisUntilFinished) { //mientras está corriendo la cuenta visualizo lo que queda de tiempo mediante un format de timestamp con el timeshow
			// The format prints the remaining milliseconds as a time of day; with "00" fixed as
			// the hours, 90000 ms shows as 00:01:30. Minutes wrap at 60, so 60 minutes left shows
			// as 00:00:00.
			SimpleDateFormat df = new SimpleDateFormat("00:mm:ss"); //formato mm:ss,etc
			df.setTimeZone(TimeZone.getTimeZone("UTC")); // el tiempo que queda, sin el desfase de la zona horaria
			if (ignorarcounter==false){
				timeShow.setText("" + df.format(millisUntilFinished)); // hago que aparezca el countdown por parte mi timeshow
			}
		}
	}
	private void establecerfondo(){ //Establezco fondo según el sonido
		ImageView imgsonido = this.findViewById(R.id.imgsonidofav);
		
		if(nombresonido.equalsIgnoreCase("Lluvia relajante")){
			imgsonido.setBackgroundResource(R.drawable.rainrelaxation);
		}
		if(nombresonido.equalsIgnoreCase("Lluvia y truenos")){
			imgsonido.setBackgroundResource(R.drawable.lluviaytruenos);
		}
		if(nombresonido.equalsIgnoreCase("Lluvia en el mar")){
			imgsonido.setBackgroundResource(R.drawable.rainatthesea);
		}
		if(nombresonido.equalsIgnoreCase("Sonidos del bosque")){
			imgsonido.setBackgroundResource(R.drawable.rainforest);
		}
		if(nombresonido.equalsIgnoreCase("Sonido del río")){
			imgsonido.setBackgroundResource(R.drawable.river);
		}
		if(nombresonido.equalsIgnoreCase("Sonidos bajo el mar")){
			imgsonido.setBackgroundResource(R.drawable.underwatersounds);
		}
		if(nombresonido.equalsIgnoreCase("Delfines")){
			imgsonido.setBackgroundResource(R.drawable.dolphin);
		}
		if(nombresonido.equalsIgnoreCase("Sonido del mar")){
			imgsonido.setBackgroundResource(R.drawable.mar);
		}
	}
	/**
	 * Binds the seek bar to the music stream so its range and start value are the device's real
	 * volume levels; errors are only printed, leaving the seek bar unbound.
	 */
	private void initControls()  {
		try
		{
			volumeSeekbar = findViewById(R.id.seekBar2);
			audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {	
				@Override
				public void onStopTrackingTouch(SeekBar arg0) {			
				}			
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {		
				}
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Flag 0 changes the volume without showing the system volume panel.
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				}
			});	
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
