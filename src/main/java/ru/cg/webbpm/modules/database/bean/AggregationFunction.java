/*
 * Names the five aggregate functions an AggregateFuncField can apply to columns.
 */
package ru.cg.webbpm.modules.database.bean;

public enum AggregationFunction {
    MAX,
    MIN,
    AVG,
    COUNT,
    SUM;
}
