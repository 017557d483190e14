/*
 * Parses a bundled CSV resource with a Spring-managed BigFileParser. main starts an annotation
 * context from FileParserCoreConfig and this component, then takes the FileParseDemo bean from it
 * so the @Resource field is filled before testCsv1 runs. testCsv1 fills a CsvParseMeta with the
 * target row class, the handler and the file name, then passes it with the stream to the parser.
 */
package io.gitee.astorage.big.file.parser.examples.spring;

import io.gitee.astorage.big.file.parser.examples.csv.handler.CsvDataFile1DataHandler;
import io.gitee.astorage.big.file.parser.examples.csv.model.CsvDataFile1;
import io.gitee.astorage.file.parser.BigFileParser;
import io.gitee.astorage.file.parser.config.FileParserCoreConfig;
import io.gitee.astorage.file.parser.meta.CsvParseMeta;

import java.io.InputStream;

import javax.annotation.Resource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class FileParseDemo {

    @Resource
    private BigFileParser bigFileParser;

    /**
     * Starts a context from FileParserCoreConfig, so the parser below is the injected bean.
     */
    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context =
                 new AnnotationConfigApplicationContext(FileParserCoreConfig.class, FileParseDemo.class)) {
            // Calling testCsv1 on a FileParseDemo created with new would leave bigFileParser null.
            context.getBean(FileParseDemo.class).testCsv1();
        }
    }

    public void testCsv1() {
        // getResourceAsStream returns null if the classpath resource is missing.
        InputStream inputStream = FileParseDemo.class.getResourceAsStream("/data/csv/csv_data_file1.csv");
        CsvParseMeta<CsvDataFile1, Object> csvParseMeta = new CsvParseMeta<>();
        csvParseMeta.setClazz(CsvDataFile1.class);
        csvParseMeta.setFileDataHandler(new CsvDataFile1DataHandler());
        csvParseMeta.setFileName("csv_data_file1.csv");
        bigFileParser.parseCsvFile(inputStream, csvParseMeta);
    }

}
