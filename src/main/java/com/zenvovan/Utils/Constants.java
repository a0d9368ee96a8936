/*
 * Holds the service root URL in a public static field that is not final, so any code can reassign
 * it at runtime.
 */
package com.zenvovan.Utils;

public class Constants {
    public static  String BASE_URL = "https://emoji-service.example/";
}
