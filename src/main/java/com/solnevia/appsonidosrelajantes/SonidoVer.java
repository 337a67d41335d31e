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
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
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

/**
 * The anonymous listeners and the inner MyCount read and write these fields directly, so all
 * playback state lives on the activity instance.
 */
public class SonidoVer extends Activity {

	/**
	 * Display name of the current sound, matched case-insensitively against fixed names to pick
	 * both audio and image, so it must equal one of them apart from case.
	 */
	private String nombresonido;
	private TextView txtnombre;
	
	private int idsonido;
	private Button play;
	
	public MediaPlayer playr;
	/**
	 * True from play until a stop path runs; handlers check it before touching playr or counter,
	 * since both exist only after a play.
	 */
	private Boolean playing;
	private String tiemposelec;
	/**
	 * Timer length in minutes, set only by the spinner listener; play multiplies it by minut, so a
	 * selection must have been reported before the first play or unboxing fails.
	 */
	private Integer minutos_selec;
	/**
	 * True when "-" is chosen: the timer still runs for 60 minutes but neither shows the countdown
	 * nor stops playback.
	 */
	private Boolean ignorarcounter;
	public MyCount counter;
	public Integer i;
	public TextView timeShow;
	
	/**
	 * Milliseconds per minute; the largest product used, 60000 × 60 = 3,600,000, fits easily in an
	 * int.
	 */
	int minut=60000;
	private int numsonidos;
	private static final String NOMBRE_BASE_DATOS="dietas.db";
	
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sonidover);
		
		AdView av = findViewById(R.id.adsonidover);
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
        .build();
		av.loadAd(adRequest);		
		
		
		// Hardware volume keys then adjust the music stream, the same stream the seek bar
		// controls.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// se podría obtener de una lista en la que se hacen clic sobre los elementos
				Bundle bundle = getIntent().getExtras();
				
				nombresonido = bundle.getString("nombre");
				idsonido = bundle.getInt("idsonido");
				txtnombre = findViewById(R.id.nombre);
				
				timeShow=findViewById(R.id.tiempo);
				
				playing=false;				
				
				// Needs nombresonido set above; picks the first background from it.
				this.establecerfondo();
				
				initControls();
				play =findViewById(R.id.play);
				
				
				play.setOnClickListener(new View.OnClickListener(){

					
					public void onClick(View v){
						// A second press while playing is only logged, so at most one player and
						// one counter exist at a time.
						if (!playing){
							// Only these exact names, ignoring case, get a player. Any other name
							// leaves playr null or still holding the released previous player, so
							// start fails.
							if (nombresonido.equalsIgnoreCase("Lluvia relajante")){playr = MediaPlayer.create(SonidoVer.this,R.raw.rainrelaxation1);}
							if (nombresonido.equalsIgnoreCase("Lluvia y truenos")){playr = MediaPlayer.create(SonidoVer.this,R.raw.lluviaytruenos1);}
							if (nombresonido.equalsIgnoreCase("Lluvia en el mar")){playr = MediaPlayer.create(SonidoVer.this,R.raw.rainatthesea1);}
							if (nombresonido.equalsIgnoreCase("Sonidos del bosque")){playr = MediaPlayer.create(SonidoVer.this,R.raw.rainforest1);}
							if (nombresonido.equalsIgnoreCase("Sonido del río")){playr = MediaPlayer.create(SonidoVer.this,R.raw.riverdiferent);}
							if (nombresonido.equalsIgnoreCase("Sonidos bajo el mar")){playr = MediaPlayer.create(SonidoVer.this,R.raw.underwatersounds2);}
							if (nombresonido.equalsIgnoreCase("Delfines")){playr = MediaPlayer.create(SonidoVer.this,R.raw.dolphin1);}
							if (nombresonido.equalsIgnoreCase("Sonido del mar")){playr = MediaPlayer.create(SonidoVer.this,R.raw.mar);}
							// Timer length, e.g. "5 min" gives 60000 × 5 = 300000 ms, ticking
							// every 1000 ms; with "-" it is 3,600,000 ms and its ticks and end are
							// ignored.
							counter = new MyCount(minut*minutos_selec, 1000);							
							Log.v("aa", " not playing-playing");							
							// Looping keeps the sound going until a stop path or the timer ends
							// it.
							playr.setLooping(true);
							playr.start();
							counter.start();
							playing = true;								
						}
						else{
							Log.v("aa", "already playing");
						}
					}
				});
				Button stop =findViewById(R.id.stop);
				stop.setOnClickListener(new View.OnClickListener(){

					
					public void onClick(View v){		
						// sin reproducción no hay reproductor ni contador que parar
						if (playing) {
							playing=false;
							// Stop comes before release; a released player cannot be reused, so
							// the next play always builds a new one.
							playr.stop();
							playr.release();
							counter.cancel();
							timeShow.setText("");
						}
					}});
				
																		
				//Spinner con el tiempo
				final Spinner spinnertiempo = findViewById(R.id.spintiempo);				
			
				spinnertiempo.setSelection(0);
					
			
				spinnertiempo.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

					
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The label decides the length: "-" gives 60 with the counter ignored, "1
						// min" gives 1, "5 min" gives 5, and any other label is parsed from its
						// first two characters, e.g. "30 min" gives "30" and so 30, so those
						// labels must start with two digits.
						tiemposelec = spinnertiempo.getSelectedItem().toString();
						
						
						if (tiemposelec.equalsIgnoreCase("-")){							
							minutos_selec = 60;
							ignorarcounter = true;
						}
						else{
							ignorarcounter = false;
							if (tiemposelec.equalsIgnoreCase("1 min")){
								minutos_selec = 1;}
							else if (tiemposelec.equalsIgnoreCase("5 min")){
								minutos_selec = 5;}
							else
								minutos_selec = Integer.parseInt(tiemposelec.substring(0, 2));
						}
						// Changing the length mid-play stops and releases the current sound
						// instead of adjusting the running timer; play must be pressed again to
						// start with the new length.
						if (playing) {
							playr.stop();
							counter.cancel();
							timeShow.setText("");
							playr.setLooping(true);
							playr.release();
							
							playing=false;
						
						}
					}

					
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}});
				
				
				
				// HASTA AQUI SPINNER
				
				crearSonido();
				
				//CONTAR EL NUMERO DE SONIDOS
				SQLiteDatabase conn=openOrCreateDatabase(NOMBRE_BASE_DATOS,Context.MODE_PRIVATE,null);
													
    			// Counting all rows gives the last _id that next may reach, which presumes the ids
    			// run from 1 to the count without gaps.
    			String[] resultColumns = new String[] {"_id","nombre"};
    			Cursor cursor = conn.query("todos",resultColumns, null, null, null, null,null,null);
    			
    			numsonidos = cursor.getCount();
    			
    			cursor.close();
    			conn.close();
    			//TERMINA DE CONTAR EL NUMERO DE SONIDOS
    			
				
				ScrollView sv = findViewById(R.id.sv);
				sv.setScrollbarFadingEnabled(false);
				
				
				//Boton siguiente=================================
				
				
				Button btnsiguiente = findViewById(R.id.btnsiguiente);
				btnsiguiente.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v){						
						// Stepping away always stops playback first, so the new sound starts only
						// when play is pressed.
						if (playing) {
							playing = false;
							playr.stop();
							playr.release();
							counter.cancel();
							timeShow.setText("");
						}
						// Moves only while below the row count; at the last row the press does
						// nothing beyond the stop above.
						if (idsonido < numsonidos){
							idsonido++;
							
							SQLiteDatabase conn=openOrCreateDatabase(NOMBRE_BASE_DATOS,Context.MODE_PRIVATE,null);
							
							String[] resultColumns = new String[] {"_id","nombre"};
							
							// Fetches the name for the new _id; moveToFirst presumes that row
							// exists.
							Cursor cursor = conn.query("todos",resultColumns, "_id = ?" , new String[]{Integer.toString(idsonido)},null,null, null,null);
							
							cursor.moveToFirst();							
								
							nombresonido = cursor.getString(cursor.getColumnIndex("nombre"));				
								
							cursor.close();
				
			
							// Title and background are refreshed from the new name; the audio
							// itself is chosen only at the next play.
							crearSonido();
							conn.close();
							establecerfondo();  
							
						}
					}							
				});
				
				//TERMINA EL BOTON SIGUIENTE===========================
		
				
				//EL BOTON ANTERIOR ====================================
				
				Button btnanterior = findViewById(R.id.btnanterior);
				btnanterior.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v){						
						if (playing) {
							playing = false;
							playr.stop();
							playr.release();
							counter.cancel();
							timeShow.setText("");
						}
						// 1 is the lowest _id; at it the press only stops playback.
						if (idsonido > 1){
							idsonido--;
							
							SQLiteDatabase conn=openOrCreateDatabase(NOMBRE_BASE_DATOS,Context.MODE_PRIVATE,null);
							
							String[] resultColumns = new String[] {"_id","nombre"};
							
							Cursor cursor = conn.query("todos",resultColumns, "_id = ?" , new String[]{Integer.toString(idsonido)},null,null, null,null);
							
							cursor.moveToFirst();							
								
							nombresonido = cursor.getString(cursor.getColumnIndex("nombre"));			
								
							cursor.close();
			
							crearSonido();
							conn.close();
							establecerfondo();  
							
						}
					}
				});
								
			// TERMINA ANTERIOR==========================
				
				Button btnvolver = findViewById(R.id.btnvolver2);
				btnvolver.setOnClickListener(new View.OnClickListener(){

					
					public void onClick(View v){
						if (playing) {
							playing = false;
							playr.stop();
							playr.release();
							counter.cancel();
							timeShow.setText("");
						}
						finish();
						}
					});			
				
				Button btnfavorito = findViewById(R.id.btnfavorito);
				btnfavorito.setOnClickListener(new View.OnClickListener(){

					
					public void onClick(View v){						
						
						
							
							SQLiteDatabase conn=openOrCreateDatabase(NOMBRE_BASE_DATOS,Context.MODE_PRIVATE,null);
							
							String[] resultColumns = new String[] {"_id","nombre"};
							
							Cursor cursor = conn.query("todos",resultColumns, "_id = ?" , new String[]{Integer.toString(idsonido)},null,null, null,null);
							
							cursor.moveToFirst();							
								
							ContentValues args = new ContentValues();
							// Marks the current row as favourite by writing "1" to its favorito
							// column; pressing again rewrites the same value.
							args.put("favorito","1");
							conn.update("todos", args, "_id="+idsonido, null);
											
							cursor.close();
							conn.close();
				
							Toast.makeText(getApplicationContext(), "Sonido guardado a favoritos",
									Toast.LENGTH_SHORT).show();
			
							
							
						
							};
					});	
				
				//TERMINA FAVORITO======================
					
				
				Button btncompartir = findViewById(R.id.compartircoctel);
				btncompartir.setOnClickListener(new View.OnClickListener(){

					
					public void onClick(View v){												
						
						// Shares a plain-text message naming the current sound through the system
						// chooser, so the user picks the target app.
						Intent intent = new Intent(Intent.ACTION_SEND);
			            intent.setType("text/plain");
			            intent.putExtra(Intent.EXTRA_SUBJECT, "Sonidos relajantes naturales");
			            intent.putExtra(Intent.EXTRA_TEXT, "Acabo de relajarme totalmente con el sonido \""+nombresonido+"\" de la aplicación " +
			            		"\"Sonidos relajantes y naturales\" de \"STR LABS\"!");
			            startActivity(Intent.createChooser(intent, "Compartir vía:"));
					}
					});
					
		
	}
	
	
	/**
	 * Only sets the title text to nombresonido; called at start and after each previous or next
	 * step.
	 */
	public void crearSonido(){
		
		
		txtnombre.setText(nombresonido);
		
		LinearLayout layout = findViewById(R.id.layoutcoctel);		
			
	}
	
	
	
	@Override
	public void onBackPressed()
	{
		// Back does the same as the return button: stop any playing sound, then close the screen.
		if (playing){
			playing=false;
			playr.stop();
			playr.release();
			counter.cancel();
			timeShow.setText("");
		}
		finish();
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
	 * Sets the image background for the eight known names; any other name leaves the previous
	 * background in place.
	 */
	private void establecerfondo(){   
		
		ImageView imgsonido = findViewById(R.id.imgsonido);

		if (nombresonido.equalsIgnoreCase("Lluvia relajante")){imgsonido.setBackgroundResource(R.drawable.rainrelaxation);}
		if (nombresonido.equalsIgnoreCase("Lluvia y truenos")){imgsonido.setBackgroundResource(R.drawable.lluviaytruenos);}
		if (nombresonido.equalsIgnoreCase("Lluvia en el mar")){imgsonido.setBackgroundResource(R.drawable.rainatthesea);}
		if (nombresonido.equalsIgnoreCase("Sonidos del bosque")){imgsonido.setBackgroundResource(R.drawable.rainforest);}
		if (nombresonido.equalsIgnoreCase("Sonido del río")){imgsonido.setBackgroundResource(R.drawable.river);}
		if (nombresonido.equalsIgnoreCase("Sonidos bajo el mar")){imgsonido.setBackgroundResource(R.drawable.underwatersounds);}
		if (nombresonido.equalsIgnoreCase("Delfines")){imgsonido.setBackgroundResource(R.drawable.dolphin);}
		if (nombresonido.equalsIgnoreCase("Sonido del mar")){imgsonido.setBackgroundResource(R.drawable.mar);}	
		
		
		
	}

	
	/**
	 * An inner class, so its callbacks can reach playing, playr, counter, ignorarcounter and
	 * timeShow of the enclosing screen.
	 */
	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * When the timer is honoured, its end runs the same stop path as the stop button; in "-"
		 * mode the sound keeps looping and playing stays true.
		 */
		public void onFinish() {
			if (!ignorarcounter){
				playing = false;
				playr.stop();
				playr.release();
				counter.cancel();
				timeShow.setText("");
			}
		}

		/**
		 * Shows the remaining time once a second. The "00" in the pattern is literal, so only
		 * minutes and seconds come from the value, e.g. 299000 ms shows 00:04:59.
		 */
		public void onTick(long millisUntilFinished) {
			SimpleDateFormat df = new SimpleDateFormat("00:mm:ss");
			df.setTimeZone(TimeZone.getTimeZone("UTC")); // el tiempo que queda, sin el desfase de la zona horaria
			if (!ignorarcounter){
				timeShow.setText("" + df.format(millisUntilFinished));
			}			
		}
	}
	
	
	
	/**
	 * Set by initControls; the slider listener uses audioManager on every move.
	 */
	private AudioManager audioManager = null;
	private SeekBar volumeSeekbar = null;

	/**
	 * Binds the slider to the music stream: its range is the stream's maximum and it starts at the
	 * current level. Any exception is printed and swallowed, so the screen still opens with the
	 * slider left unbound.
	 */
	private void initControls() {
		try {
			volumeSeekbar = findViewById(R.id.seekBar);
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			volumeSeekbar.setMax(audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			volumeSeekbar.setProgress(audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC));
			volumeSeekbar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						
						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						
						// Writes each new position straight to the stream; with flags 0 no system
						// volume panel is shown.
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							audioManager.setStreamVolume(
									AudioManager.STREAM_MUSIC, progress, 0);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	
}
