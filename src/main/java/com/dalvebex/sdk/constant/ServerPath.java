/*
 * Process-wide server address parts, filled once by DataRequest's constructor when empty.
 */
package com.dalvebex.sdk.constant;

public class ServerPath {
	
	public static String serverIP ;

	public static String serverPort;
	
	public static String serverContext;
	
	public static String serverUrl;
}
