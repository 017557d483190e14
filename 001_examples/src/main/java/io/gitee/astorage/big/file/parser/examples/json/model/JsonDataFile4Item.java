/*
 * Plain data holder for one item record, with Lombok generating accessors, equals, hashCode and
 * toString. Most fields are flat text or boxed numbers. The record also carries one nested badge
 * object and a list of subcategory records, so reading it fills a small object tree rather than a
 * flat row.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import java.util.List;

import lombok.Data;

@Data
public class JsonDataFile4Item {
    private String asin;
    private String brand;
    private String brandUrl;
    private String imageUrl;
    private String title;
    private String parent;
    /**
     * Numeric fields are boxed, so a value never set stays null rather than zero, and unboxing it
     * throws NullPointerException.
     */
    private Long nodeId;
    private String nodeIdPath;
    private String nodeLabelPath;
    private String bsrId;
    private Integer bsr;
    private Integer units;
    private Float unitsGr;
    private Float revenue;
    private Float price;
    private Float profit;
    private Float fba;
    private Integer ratings;
    private Float ratingsRate;
    private Float rating;
    private Integer ratingsCv;
    private Integer ratingDelta;
    private Long availableDate;
    private String fulfillment;
    private Integer variations;
    private Integer sellers;
    private String sellerId;
    private String sellerName;
    private String sellerNation;
    /**
     * Weight and dimension stay as text, unlike the numeric fields above, so any unit in the value
     * is kept as it arrives.
     */
    private String weight;
    private String dimension;
    private String dimensionsType;
    private String sku;
    private JsonDataFile4ItemBadge badge;
    /**
     * Each entry is a JsonDataFile4SubCategory; a list that is never set stays null rather than
     * empty.
     */
    private List<JsonDataFile4SubCategory> subcategories;
}
