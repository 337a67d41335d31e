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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

public class Aleatorio extends Activity {

	/**
	 * Each use opens its own connection with openOrCreateDatabase and closes it when done:
	 * onCreate, the favorite handler and the random handler.
	 */
	private static final String NOMBRE_BASE_DATOS = "dietas.db";
    private TextView txtnombre;
    private String nombresonido;
    public MediaPlayer playr; 
    private Boolean playing;
    private Boolean ignorarcounter;
    private int idsonido;
    public TextView timeShow2;
    /**
     * Holds the row count plus one, so the random draw nextInt(numsonidos - 1) + 1 covers ids 1 to
     * the row count; with 8 rows it is 9, nextInt(8) gives 0 to 7, and adding 1 gives 1 to 8.
     */
    private int numsonidos;
    private int numaleatorio;
    public MyCount counter1;
    private String tiemposelec;
    /**
     * Set only by the spinner listener; the "-" entry stores 60 here.
     */
    private Integer minutos_selec;
    /**
     * Milliseconds in one minute (60000); play multiplies it by minutos_selec, so "5 min" gives a
     * 300000 ms timer.
     */
    int minut = 1000*60;

    
    private SeekBar volumeSeekbar = null;
    private AudioManager audioManager = null;
		
    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE); // Le quitamos la
													// ActionBar
	    setContentView(R.layout.aleatoriover);
	    
	    //Ponemos el AdMob
	    AdView av = findViewById(R.id.adaleat);	    
	    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
        .build();
	    av.loadAd(adRequest);
	    
	    
        // Forzar a QUE EL CONTROL DE VOLUMEN INTERFIERA EN LA CONFIGURACION PERSONALIZADA 
        // ( UTILIZADA PARA LOS EFECTOS DE SONIDO )
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
	    Bundle bundle = getIntent().getExtras();
    	// The extra named "numaleatorio" is used as the _id of the row to show.
    	idsonido = bundle.getInt("numaleatorio");
    	
    	txtnombre = findViewById(R.id.nombre);
    	timeShow2 = findViewById(R.id.tiempo4);
	    
	    //Creamos la base de datos
		SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);
		
		String[] resultColumns = { "_id" ,"nombre" }; 
		// The name of the first matching row becomes nombresonido, which then drives the label,
		// the image and the audio choice.
		Cursor cursor = conn.query("todos", resultColumns, "_id = ?" , new String[]{Integer.toString(idsonido)} , null, null, null, null);
		cursor.moveToFirst();		
		
		nombresonido = cursor.getString(cursor.getColumnIndex("nombre"));
		
		// Must run after nombresonido is read, since it copies that value into the label.
		crearSonido();
		
		//Sentencia para contar numero de sonidos en la base de datos
		Cursor cursor2 = conn.query("todos", new String[]{"_id","nombre"}, null, null, null, null, null, null);
		// See the field numsonidos for why one is added.
		numsonidos = cursor2.getCount()+1;
	
		
		cursor2.close();
		cursor.close();
		conn.close();
		conn.close();
		conn=null;

		ScrollView sv = findViewById(R.id.sv);
		sv.setScrollbarFadingEnabled(false);
		
		// Runs after the name is known, because the image is chosen by comparing against
		// nombresonido.
		establecerfondo();
		initControls();
		
		// Starts false so the first press of play creates the player and timer.
		playing = false;
		
	
		Button play = findViewById(R.id.play);
		play.setOnClickListener(new View.OnClickListener() {//listener del boton de play 1
		
			@Override
			public void onClick(View v) {
				// A press while already playing only logs, so there is at most one player and one
				// timer from this button at a time.
				if (playing == false){
				// Each known name maps to one raw resource; comparisons ignore case, and a name
				// matching none of them leaves playr as it was.
				if(nombresonido.equalsIgnoreCase("Lluvia relajante")){
					playr = MediaPlayer.create(Aleatorio.this, R.raw.rainrelaxation1);
				}			

				if(nombresonido.equalsIgnoreCase("Lluvia y truenos")){
					playr = MediaPlayer.create(Aleatorio.this, R.raw.lluviaytruenos1);
				}
				if(nombresonido.equalsIgnoreCase("Lluvia en el mar")){
					playr = MediaPlayer.create( Aleatorio.this, R.raw.rainatthesea1);				
				}
				if(nombresonido.equalsIgnoreCase("Sonidos del bosque")){
					playr = MediaPlayer.create( Aleatorio.this, R.raw.rainforest1);
				}
				if(nombresonido.equalsIgnoreCase("Sonido del río")){
					playr = MediaPlayer.create( Aleatorio.this, R.raw.riverdiferent);
				}
				if(nombresonido.equalsIgnoreCase("Sonidos bajo el mar")){
					playr = MediaPlayer.create( Aleatorio.this, R.raw.underwatersounds2);				
				}
				if(nombresonido.equalsIgnoreCase("Delfines")){
					playr = MediaPlayer.create( Aleatorio.this, R.raw.dolphin1);				
				}
				if(nombresonido.equalsIgnoreCase("Sonido del mar")){
					playr = MediaPlayer.create( Aleatorio.this, R.raw.mar);				
				}
				
				// The timer length is minut times minutos_selec and it ticks once per second; for
				// "1 min" that is 60000 ms.
				counter1 = new MyCount(minut*minutos_selec, 1000);
				
				Log.v("aa", " not playing-playing");
				// Looping keeps the sound going until the timer or the user stops it.
				playr.setLooping(true);
				playr.start();

				counter1.start();

				playing = true;
				
		
				}else{ 
					Log.v("aa", "already playing");
			
				}
					
			}
			
			});
		
		Button stop = findViewById(R.id.stop);
		stop.setOnClickListener(new View.OnClickListener() {//listener del boton de stop 1
			
			@Override
			public void onClick(View v) {
				if(playing){
				playing = false;
				// After release the player cannot be reused, so the next play press builds a new
				// one.
				playr.stop();
				playr.release();
				counter1.cancel();
				timeShow2.setText("");}
			
				}
		
		
		});
		
		final Spinner spinnertiempo = findViewById(R.id.spintiempo);
	    spinnertiempo.setSelection(0);
	    spinnertiempo.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// The entry text decides the minutes: "-" means no visible limit, with a 60 minute
				// timer whose ticks and finish are ignored through ignorarcounter.
				tiemposelec = spinnertiempo.getSelectedItem().toString();
				if (tiemposelec.equalsIgnoreCase("-")){
					
					minutos_selec = 60;
					ignorarcounter = true;
				}else{
					ignorarcounter = false;
					if (tiemposelec.equalsIgnoreCase("1 min")){
						minutos_selec = 1;
					}else if(tiemposelec.equalsIgnoreCase("5 min")){
						minutos_selec = 5;
					}else{
						// Other entries are read from their first two characters, so a label such
						// as "15 min" gives 15.
						minutos_selec = Integer.parseInt(tiemposelec.substring(0, 2));
					}						
				}
				
				// Changing the time while a sound plays stops it, so the new length takes effect
				// on the next play press.
				if(playing){
					playing = false;
					playr.stop();								
			        counter1.cancel();
					timeShow2.setText("");
					playr.setLooping(true);
					playr.release();
					playing = false;
					
				}
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

				
			}	    	
	    }); 
		
		
	    
	    
	    Button btnvolver = findViewById(R.id.btnvolver2);
		btnvolver.setOnClickListener(new View.OnClickListener() {//listener del boton de volver
			
			@Override
			public void onClick(View v) {
				// Stops and releases the player and cancels the timer before closing the screen,
				// so the sound does not outlive it.
				if(playing){
				playr.stop();
				playr.release();
				counter1.cancel();
				timeShow2.setText("");}
				
				finish();
			
				}
		
		
		});
    
	    Button btnfavorito = findViewById(R.id.btnfavorito);
		btnfavorito.setOnClickListener(new View.OnClickListener() {//listener del boton de favorito 1
			
			@Override
			public void onClick(View v) {
				// Opens its own connection and sets the favorito column to "1" on the row of the
				// current idsonido.
				SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);
				
				String[] resultColumns = { "_id" ,"nombre" }; 
				Cursor cursor = conn.query("todos", resultColumns, "_id = ?" , new String[]{Integer.toString(idsonido)} , null, null, null, null);
				cursor.moveToFirst();
				
				ContentValues args = new ContentValues();
				args.put( "favorito", "1");
				// The where clause is built by joining the integer id into the text.
				conn.update("todos", args, "_id=" + idsonido, null);
				
				cursor.close();
				conn.close(); 
				conn =null;		
				
				Toast.makeText( getApplicationContext(), "Sonido guardado a favoritos", Toast.LENGTH_SHORT ).show(); 
			
				}
		    });
	    
		
		
		
		Button btncompartir = findViewById(R.id.compartircoctel);
		btncompartir.setOnClickListener(new View.OnClickListener() { //accion al pulsar boton compartir
			
		
			@Override
			public void onClick(View v) {				
						
				
				// Plain text share with the current sound name; the chooser lets the user pick the
				// app that sends it.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Sonidos relajantes naturales");
				intent.putExtra(Intent.EXTRA_TEXT, "Acabo de relajarme totalmente con el sonido " +  "\"" + nombresonido + "\" de la aplicación \"Sonidos relajantes y naturales\" de \"ACME AUDIO\"!");
				startActivity(Intent.createChooser(intent, "Compartir vía:"));
			
			}
	    });	
		
		
		Button btnaleatorio = findViewById(R.id.aleat);
		btnaleatorio.setOnClickListener(new View.OnClickListener() {//listener del boton aleatorio
			
			@Override
			public void onClick(View v) {
				// Stops the current sound first, so its player and timer do not keep running under
				// the new sound's name and image.
				if(playing){
				playing = false;
				playr.stop();
				playr.release();
				counter1.cancel();
				timeShow2.setText("");}
				
				
				// A fresh generator is made on each press.
				Random r = new Random();
				int numaleatorioant = idsonido;
				// Keep the sound on screen so the next check can avoid repeating it.
				numaleatorio = r.nextInt(numsonidos - 1) + 1;
				
				
				// If the new draw matches the sound on screen, move up one id so the same sound is
				// not chosen twice in a row. For example, with 8 rows, a previous 3 and a new 3
				// become 4, and the last id, 8, moves down to 7.
				if (numaleatorioant == numaleatorio && numaleatorio < numsonidos - 1){
					numaleatorio = numaleatorio + 1;
				}else if(numaleatorioant == numaleatorio && numaleatorio == numsonidos - 1){
					numaleatorio = numaleatorio - 1;
				}
				// Storing the new id means the favorite button and the next random draw both use
				// this sound.
				idsonido = numaleatorio;
				Log.v("", Integer.toString(numaleatorio));
				SQLiteDatabase conn = openOrCreateDatabase(NOMBRE_BASE_DATOS, Context.MODE_PRIVATE, null);
				String[] resultColumns = { "_id" ,"nombre" };
				// Looks up the new name by id, then refreshes the label through crearSonido and
				// the image through establecerfondo; the new audio starts only on the next play
				// press.
				Cursor cursor = conn.query("todos", resultColumns, "_id = ?" , new String[]{Integer.toString(numaleatorio)} , null, null, null, null);
				cursor.moveToFirst();
				nombresonido = cursor.getString(cursor.getColumnIndex("nombre"));
				crearSonido();
				
				cursor.close();
				conn.close(); 
				conn =null;
				
				establecerfondo();
				
			
				}
		
		
		});
		
		
	    }
				

    /**
     * Copies nombresonido into the name label; callers set nombresonido before calling it.
     */
    public void crearSonido (){

    	txtnombre.setText(nombresonido);
    	
    	LinearLayout layout = findViewById( R.id.layoutcoctel );
   
    }
    
    /**
     * Chooses the background picture from the same list of names the play handler uses; a name
     * matching none of them leaves the picture unchanged.
     */
    private void establecerfondo(){
    	ImageView imgsonido=findViewById(R.id.imgsonidoaleat);
    	if(nombresonido.equalsIgnoreCase("Lluvia relajante")){
			imgsonido.setBackgroundResource(R.drawable.rainrelaxation);}
    	if(nombresonido.equalsIgnoreCase("Lluvia y truenos")){
			imgsonido.setBackgroundResource(R.drawable.lluviaytruenos);}	
    	if(nombresonido.equalsIgnoreCase("Lluvia en el mar")){
			imgsonido.setBackgroundResource(R.drawable.rainatthesea);}
    	if(nombresonido.equalsIgnoreCase("Sonidos del bosque")){
    		imgsonido.setBackgroundResource(R.drawable.rainforest);}
    	if(nombresonido.equalsIgnoreCase("Sonido del río")){
			imgsonido.setBackgroundResource(R.drawable.river);}
    	if(nombresonido.equalsIgnoreCase("Sonidos bajo el mar")){
			imgsonido.setBackgroundResource(R.drawable.underwatersounds);}
    	if(nombresonido.equalsIgnoreCase("Delfines")){
			imgsonido.setBackgroundResource(R.drawable.dolphin);}
    	if(nombresonido.equalsIgnoreCase("Sonido del mar")){
			imgsonido.setBackgroundResource(R.drawable.mar);}
    }

    @Override
    public void onBackPressed() {
    	// The back key does the same as the back button: stops and releases the player, cancels
    	// the timer, clears the time, then closes.
    	if(playing){
    	playing = false;
		playr.stop();
		playr.release();
		counter1.cancel();
		timeShow2.setText("");}
		
		finish();
    }

	@Override
	protected void onDestroy() {
		// Si la pantalla se destruye sonando (por ejemplo al girarla), se libera el reproductor y se para
		// la cuenta, para que no siga sonando sin pantalla.
		if (playing) {
			playr.release();
			counter1.cancel();
		}
		super.onDestroy();
	}
    
    /**
     * The seek bar runs from zero to the music stream's highest volume and starts at the current
     * one, so its position maps directly to a volume step; any exception is printed and the screen
     * carries on.
     */
    private void initControls() {
	       try {
	            volumeSeekbar = findViewById(R.id.seekBar3);
	            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            volumeSeekbar.setMax(audioManager
	                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	            volumeSeekbar.setProgress(audioManager
	                        .getStreamVolume(AudioManager.STREAM_MUSIC));
	            volumeSeekbar
	                        .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {   
   
						@Override
	                        public void onStopTrackingTouch(SeekBar arg0) {
	                        }

	                        @Override
	                        public void onStartTrackingTouch(SeekBar arg0) {
	                        }

	                        @Override
	                        public void onProgressChanged(SeekBar arg0, int progress,
	                                    boolean arg2) {
	                              // Flags of 0 change the music volume without showing the system
	                              // volume panel or playing a sound.
	                              audioManager.setStreamVolume(
	                                        AudioManager.STREAM_MUSIC,
	                                        progress, 0);
	                        }
	            });
	            
	       } catch (Exception e) {
	            e.printStackTrace();
	       }
	  }
    
    /**
     * An inner class, so its callbacks read and change the screen's playing, playr, counter1 and
     * timeShow2 fields.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
 
        @Override
        public void onFinish() {
        	// Stops the sound only when a time limit was chosen; with "-" the sound keeps looping
        	// after the 60 minutes run out.
        	if(ignorarcounter == false){
        	playing = false;
			playr.stop();
			playr.release();
			counter1.cancel();
			timeShow2.setText("");
        	}
        }
 
        @Override
        public void onTick(long millisUntilFinished) {
            // The hours part is fixed text "00", so only minutes and seconds come from the
            // remaining time; 125000 ms shows as "00:02:05".
            SimpleDateFormat df = new SimpleDateFormat("00:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC")); // el tiempo que queda, sin el desfase de la zona horaria
            
            if (ignorarcounter == false) timeShow2.setText("" + df.format(millisUntilFinished));

        }
 
    } 
}
