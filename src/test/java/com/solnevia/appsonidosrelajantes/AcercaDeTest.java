/*
 * Opens the about screen from the menu and checks the texts in its two views.
 */
package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class AcercaDeTest extends Pruebas {

	@Test
	public void muestraElNombreYElTexto() {
		MainSonidosRelajantes menu = menu();
		AcercaDe acercade = siguiente(menu, R.id.btnacercade, AcercaDe.class);
		// The content frame's first child is the inflated layout, and its children at positions 0
		// and 1 are the name and the about text.
		ViewGroup contenido = (ViewGroup) ((ViewGroup) acercade.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Sonidos relajantes", ((TextView) contenido.getChildAt(0)).getText().toString());
		assertEquals(acercade.getString(R.string.acercade_texto), ((TextView) contenido.getChildAt(1)).getText().toString());
	}
}
