// Stand-in for the Google consent SDK, which cannot be had here: the app names the type only.
package com.google.ads.consent;

/**
 * Empty here; the SDK class has a builder, load and show.
 */
public class ConsentForm {
}
