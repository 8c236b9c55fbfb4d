/*
 * Stateless singleton: its one instance is built when the class loads, and the private constructor
 * stops outside creation.
 */
package com.evrorex.Fragments;

public class MapView_Fragment {
	private static MapView_Fragment ourInstance = new MapView_Fragment();

	public static MapView_Fragment getInstance() {
		return ourInstance;
	}

	private MapView_Fragment() {
	}
}
