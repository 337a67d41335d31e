package com.solnevia.appsonidosrelajantes;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Arranque de la aplicación en su anfitrión, Robolectric: abre el menú (la actividad del lanzador)
 * y escribe lo que muestran sus botones. Queda fuera de las pruebas; se lanza con
 * mvn -q test -Dtest=Inicio
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

	@Test
	public void arrancar() {
		// This class does not extend Pruebas, so no audio info is registered; it only opens the
		// menu.
		MainSonidosRelajantes menu = Robolectric.buildActivity(MainSonidosRelajantes.class).setup().get();
		// Buttons are found through the parent of btntodos; views in that layout that are not
		// buttons are skipped.
		ViewGroup botones = (ViewGroup) menu.findViewById(R.id.btntodos).getParent();
		for (int i = 0; i < botones.getChildCount(); i++) {
			if (botones.getChildAt(i) instanceof Button) {
				System.out.println(((Button) botones.getChildAt(i)).getText());
			}
		}
	}
}
