package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Each method returns an kotlin.Unit; a and b are overloaded by argument.
 */
public interface ll {
    kotlin.Unit a();

    kotlin.Unit a(IronSourceError error);

    kotlin.Unit a(r1_2 data);

    kotlin.Unit b();

    kotlin.Unit b(IronSourceError error);

    kotlin.Unit c();

    kotlin.Unit d();

    kotlin.Unit e();
}
