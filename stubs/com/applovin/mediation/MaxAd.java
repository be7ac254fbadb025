// AppLovin MAX stand-in.
package com.applovin.mediation;

/**
 * Declares no methods, unlike MAX's ad interface.
 */
public interface MaxAd {
}
