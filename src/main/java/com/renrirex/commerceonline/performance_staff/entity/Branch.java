package com.renrirex.commerceonline.performance_staff.entity;

/**
 * A performance row of the branch company view; all its fields are those of BasePerformance.
 */
public class Branch extends BasePerformance {
}
