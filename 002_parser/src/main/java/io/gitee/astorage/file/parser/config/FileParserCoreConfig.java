/*
 * Spring configuration that component-scans the io.gitee.astorage.file.parser package, so beans
 * annotated there get registered.
 */
package io.gitee.astorage.file.parser.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = "io.gitee.astorage.file.parser")
public class FileParserCoreConfig {
}
