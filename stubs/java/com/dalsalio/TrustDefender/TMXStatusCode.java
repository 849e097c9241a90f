// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.TMXStatusCode (SDK not served).
package com.dalsalio.TrustDefender;

public enum TMXStatusCode { TMX_OK, TMX_NotYet }
