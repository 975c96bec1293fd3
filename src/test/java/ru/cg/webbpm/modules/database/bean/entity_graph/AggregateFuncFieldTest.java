/*
 * Checks that an aggregate over one or several entity columns prints its columns in order and
 * compares by value, including the aggregation function.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.cg.webbpm.modules.database.bean.AggregationFunction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AggregateFuncFieldTest {

    @Test
    void aggregatesOneOrSeveralColumns() {
        EntityColumn price = new EntityColumn("t1", "price");
        EntityColumn count = new EntityColumn("t2", "count");
        AggregateFuncField sum = new AggregateFuncField(List.of(price, count), AggregationFunction.SUM);

        // Columns are expected to print in list order, each as entity.name, joined by an
        // underscore: t1.price and t2.count give "t1.price_t2.count".
        assertEquals("t1.price_t2.count", sum.toStringEntityColumns());
        // A freshly built but equal EntityColumn must give an equal field, so equality goes by
        // column value, not identity.
        assertEquals(new AggregateFuncField(List.of(new EntityColumn("t1", "price"), count), AggregationFunction.SUM), sum);
        assertEquals(new AggregateFuncField(new EntityColumn("t1", "price"), AggregationFunction.MAX),
                new AggregateFuncField(price, AggregationFunction.MAX));
        // The same column under a different function must give an unequal field.
        assertNotEquals(new AggregateFuncField(price, AggregationFunction.MIN),
                new AggregateFuncField(price, AggregationFunction.MAX));
    }
}
