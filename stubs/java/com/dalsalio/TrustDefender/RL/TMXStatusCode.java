// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.RL.TMXStatusCode (SDK not served).
package com.dalsalio.TrustDefender.RL;

public enum TMXStatusCode { TMX_OK, TMX_NotYet }
