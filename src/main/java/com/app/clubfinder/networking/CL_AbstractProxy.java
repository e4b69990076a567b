/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.app.clubfinder.networking;

public abstract class CL_AbstractProxy {

}
