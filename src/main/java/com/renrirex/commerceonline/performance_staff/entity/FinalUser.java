package com.renrirex.commerceonline.performance_staff.entity;

/**
 * A performance row of the end user view; all its fields are those of BasePerformance.
 */
public class FinalUser extends BasePerformance {
}
