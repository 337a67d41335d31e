package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Lo común a las pruebas: el audio del dispositivo, las pantallas abiertas como las abre la
 * aplicación y la lectura de la base de datos.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Pruebas {

	@Before
	public void registrarAudio() {
		// El decodificador de audio es del dispositivo: aquí cada sonido dura dos minutos
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(120000, 0));
	}

	static MainSonidosRelajantes menu() {
		return Robolectric.buildActivity(MainSonidosRelajantes.class).setup().get();
	}

	/** Abre la pantalla que la anterior acaba de lanzar, con el mismo intent */
	static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
		// This takes the intent off the queue; if nothing was launched it is null, and the next
		// line throws.
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		// Building with the same intent hands the screen the extras the app set.
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/** Pulsa un botón y abre la pantalla que lanza */
	static <T extends Activity> T siguiente(Activity desde, int boton, Class<T> clase) {
		pulsar(desde, boton);
		return siguiente(desde, clase);
	}

	/** Abre un sonido tocando su fila en la lista "Todos" */
	static SonidoVer sonido(int fila) {
		return siguiente(tocar(siguiente(menu(), R.id.btntodos, Todos.class), R.id.listview, fila), SonidoVer.class);
	}

	static Activity tocar(Activity lista, int id, int fila) {
		ListView lv = (ListView) lista.findViewById(id);
		// No row view is passed; the listener gets the position and the adapter's id.
		lv.performItemClick(null, fila, lv.getItemIdAtPosition(fila));
		return lista;
	}

	static void pulsar(Activity pantalla, int id) {
		pantalla.findViewById(id).performClick();
		// Runs the tasks that the click posted to the main thread, so their effects can be checked
		// right away.
		esperar(0);
	}

	static void esperar(long segundos) {
		// Advances the main clock; countdown steps that fall due in that span run in order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
	}

	static void elegirTiempo(Activity pantalla, int posicion) {
		((Spinner) pantalla.findViewById(R.id.spintiempo)).setSelection(posicion);
		// The selection listener is delivered through the main thread, so the queue is run first.
		esperar(0);
	}

	static void atras(Activity pantalla) {
		// Back is handled on the key up that follows a key down, so both events are sent.
		pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static String texto(Activity pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	/** Recurso de la imagen que muestra una vista */
	static int imagen(Activity pantalla, int id) {
		// Only drawables created from a resource id carry it; any other background gives no usable
		// id.
		return shadowOf(pantalla.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static boolean sonando(MediaPlayer playr) {
		return shadowOf(playr).getState() == ShadowMediaPlayer.State.STARTED;
	}

	static boolean liberado(MediaPlayer playr) {
		return shadowOf(playr).getState() == ShadowMediaPlayer.State.END;
	}

	/** La barra va hasta el volumen máximo de la música, empieza en el actual y lo cambia */
	static void comprobarVolumen(Activity pantalla, int id) {
		AudioManager audio = (AudioManager) pantalla.getSystemService(Context.AUDIO_SERVICE);
		SeekBar barra = (SeekBar) pantalla.findViewById(id);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), barra.getMax());
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), barra.getProgress());
		// Set from code, the bar reports fromUser as false, so the app must apply the volume on
		// any change; the value 2 assumes a maximum of at least 2.
		barra.setProgress(2);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	static SQLiteDatabase bd() {
		return RuntimeEnvironment.getApplication().openOrCreateDatabase("dietas.db", Context.MODE_PRIVATE, null);
	}

	/** Primera fila de una consulta a la base de datos */
	static Cursor consultar(String sql, Object... valores) {
		String[] args = new String[valores.length];
		for (int i = 0; i < valores.length; i++) {
			// Every value is bound as text.
			args[i] = valores[i].toString();
		}
		Cursor cursor = bd().rawQuery(sql, args);
		// An empty result leaves the cursor before any row, so reading a column throws.
		cursor.moveToFirst();
		return cursor;
	}

	static String favorito(int id) {
		return consultar("select favorito from todos where _id = ?", id).getString(0);
	}

	/** Nombres que muestra una lista, fila a fila */
	static String nombres(Activity pantalla, int id) {
		ListView lv = (ListView) pantalla.findViewById(id);
		StringBuilder nombres = new StringBuilder();
		// Rows are drawn through the adapter, so rows off screen count as well; each row must be a
		// TextView. An empty list gives "".
		for (int fila = 0; fila < lv.getAdapter().getCount(); fila++) {
			nombres.append(((TextView) lv.getAdapter().getView(fila, null, lv)).getText()).append(';');
		}
		return nombres.toString();
	}
}
