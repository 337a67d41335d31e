/*
 * Sustituto del AdRequest del SDK de anuncios de Google (un servicio de anuncios, que no se reconstruye).
 * Solo se construye con su Builder; no pide ningún anuncio.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulador";

	public static class Builder {

		/**
		 * Ignores the device, unlike the SDK.
		 */
		public Builder addTestDevice(String dispositivo) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
