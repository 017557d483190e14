/*
 * Plain data holder for one subcategory entry: code, label and a boxed rank.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import lombok.Data;

@Data
public class JsonDataFile4SubCategory {
    private String code;
    private String label;
    private Integer rank;
}
