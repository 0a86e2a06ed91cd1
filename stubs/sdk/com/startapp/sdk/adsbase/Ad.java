// Stand-in for the StartApp SDK, which no registry serves: an ad that a listener hears about.
package com.startapp.sdk.adsbase;

public class Ad {
}
