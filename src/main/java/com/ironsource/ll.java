package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Each method returns an hc.l_2; a and b are overloaded by argument.
 */
public interface ll {
    hc.l_2 a();

    hc.l_2 a(IronSourceError error);

    hc.l_2 a(r1_2 data);

    hc.l_2 b();

    hc.l_2 b(IronSourceError error);

    hc.l_2 c();

    hc.l_2 d();

    hc.l_2 e();
}
