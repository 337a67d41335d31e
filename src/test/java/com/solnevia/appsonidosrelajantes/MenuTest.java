package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class MenuTest extends Pruebas {

	@Test
	public void arrancaConLosOchoSonidosYConservaLosFavoritos() {
		MainSonidosRelajantes menu = menu();
		assertEquals("Sonido aleatorio", texto(menu, R.id.btnaleatorio));
		assertTrue(menu.findViewById(R.id.admain) instanceof AdView);
		Cursor cursor = consultar("select count(*), min(_id), max(_id), sum(favorito = '0') from todos");
		// Puts count, min, max and the number of unmarked rows on one line: 8 rows, ids 1 to 8,
		// all 8 unmarked.
		assertEquals("8 1 8 8", cursor.getInt(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2) + " " + cursor.getInt(3));
		assertEquals("Sonido del río", consultar("select nombre from todos where _id = ?", 4).getString(0));
		bd().execSQL("update todos set favorito = ? where _id = ?", new Object[] {"1", 3});
		// A new menu must not reset the table, so row 3 stays marked and the count stays 8.
		menu();
		assertEquals("1", favorito(3));
		assertEquals(8, consultar("select count(*) from todos").getInt(0));
	}

	@Test
	public void aleatorioDaUnIdDeLosSonidosYComentarAbreLaTienda() {
		MainSonidosRelajantes menu = menu();
		for (int i = 0; i < 30; i++) {
			pulsar(menu, R.id.btnaleatorio);
			int id = shadowOf(menu).getNextStartedActivity().getIntExtra("numaleatorio", 0);
			assertTrue(id >= 1 && id <= 8);
		}
		pulsar(menu, R.id.btncomentar);
		Intent tienda = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals("market://details?id=com.solnevia.appsonidosrelajantes", tienda.getDataString());
	}
}
