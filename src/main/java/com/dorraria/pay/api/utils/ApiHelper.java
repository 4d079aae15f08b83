/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorraria.pay.api.utils;

public class ApiHelper {
}
