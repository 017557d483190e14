/*
 * Same fields as JsonDataFile1SalesAggregate plus an asin string, reusing its nested Money type
 * for the money fields.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import lombok.Data;

@Data
public class JsonDataFile1SalesByAsin {
    private String startDate;
    private String endDate;
    private String asin;
    /**
     * Counts are boxed Long, so an unset count stays null, not zero.
     */
    private Long customerReturns;
    private JsonDataFile1SalesAggregate.Money orderedRevenue;
    private Long orderedUnits;
    private JsonDataFile1SalesAggregate.Money shippedCogs;
    private JsonDataFile1SalesAggregate.Money shippedRevenue;
    private Long shippedUnits;
}
