/*
 * Checks that the All list shows the eight sounds in a fixed order and that tapping a row starts
 * SonidoVer with that sound's name and id.
 */
package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class TodosTest extends Pruebas {

	@Test
	public void listaLosOchoYAbreCadaFila() {
		MainSonidosRelajantes menu = menu();
		Todos todos = siguiente(menu, R.id.btntodos, Todos.class);
		assertEquals("Lluvia relajante;Lluvia y truenos;Lluvia en el mar;Sonido del río;Sonidos bajo el mar;Sonido del mar;Delfines;Sonidos del bosque;",
				nombres(todos, R.id.listview));
		tocar(todos, R.id.listview, 1);
		Intent intent = shadowOf(todos).getNextStartedActivity();
		assertEquals(SonidoVer.class.getName(), intent.getComponent().getClassName());
		// Row 1 maps to id 2 and row 6 to id 7, so the id is the row position plus one.
		assertEquals("Lluvia y truenos 2", intent.getStringExtra("nombre") + " " + intent.getIntExtra("idsonido", 0));
		tocar(todos, R.id.listview, 6);
		intent = shadowOf(todos).getNextStartedActivity();
		assertEquals("Delfines 7", intent.getStringExtra("nombre") + " " + intent.getIntExtra("idsonido", 0));
		pulsar(todos, R.id.btnvolver2);
		assertTrue(todos.isFinishing());
	}
}
