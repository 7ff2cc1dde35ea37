/*
 * Checks what a static-init config customizer adds to a SmallRyeConfig: default values, value
 * converters, a source read from listed locations, and typed config mappings. Most tests build
 * their config through `customized`, which applies only that customizer and a test properties
 * source at ordinal 500. One test instead uses the host builder from ConfigUtils. Each test reads
 * values in one of three ways: raw `getConfigValue`, typed `getValue`, or `getConfigMapping`. The
 * last test checks SharedConfig's static fields by reflection.
 */
package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.qute.runtime.QuteConfig;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.MemorySize;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogRuntimeConfig;
import io.smallrye.common.net.CidrAddress;
import io.smallrye.config.ConfigMappings;
import io.smallrye.config.ConfigValidationException;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StaticInitConfigCustomizerTest {

    /** A builder that discovers nothing, so only the customizer's converters, source and mappings apply. */
    private static SmallRyeConfig customized(Map<String, String> properties) {
        // Unknown-property validation is off, so keys that no registered mapping declares can sit
        // in the test map without failing `build()`.
        return new SmallRyeConfigBuilder().withCustomizers(new StaticInitConfigCustomizer()).withValidateUnknown(false)
                .withSources(new PropertiesConfigSource(properties, "test", 500)).build();
    }

    @Test
    void hostDiscoversTheCustomizerAndItsDefaultsGiveWayToSources() {
        SmallRyeConfig config = ConfigUtils.configBuilder()
                .withSources(new PropertiesConfigSource(Map.of("quarkus.banner.enabled", "true"), "test", 500)).build();

        assertEquals("WARN", config.getConfigValue("quarkus.log.level").getValue());
        assertEquals("prod", config.getConfigValue("quarkus.profile").getValue());
        assertEquals("mandrel", config.getConfigValue("platform.quarkus.native.builder-image").getValue());
        // The quoted segment keeps the dotted category name as a single key segment rather than
        // splitting it at each dot.
        assertEquals("JBoss Threads version", config.getConfigValue("quarkus.log.filter.\"org.jboss.threads\".if-starts-with").getValue());
        assertEquals("ERROR", config.getConfigValue("quarkus.log.category.\"io.quarkus.config\".level").getValue());
        assertEquals(Boolean.TRUE, config.getValue("quarkus.banner.enabled", Boolean.class));
    }

    @Test
    void convertsEachRegisteredTypeAndRefusesMalformedValues() {
        // "lots" under `bad` is not a valid size and is kept for the failure check at the end.
        SmallRyeConfig config = customized(Map.ofEntries(Map.entry("size", "10K"), Map.entry("timeout", "10s"),
                Map.entry("level", "FINE"), Map.entry("locale", "fr-FR"), Map.entry("charset", "ISO-8859-1"),
                Map.entry("address", "127.0.0.1"), Map.entry("socket", "localhost:8080"),
                Map.entry("cidr", "10.0.0.0/8"), Map.entry("pattern", "a+b"), Map.entry("zone", "Europe/Paris"),
                Map.entry("path", "/tmp/x"), Map.entry("bad", "lots")));

        // "10K" is read with a binary unit: 10 × 1024 = 10240.
        assertEquals(10240, config.getValue("size", MemorySize.class).asLongValue());
        assertEquals(Duration.ofSeconds(10), config.getValue("timeout", Duration.class));
        assertEquals(Level.FINE, config.getValue("level", Level.class));
        assertEquals(Locale.FRANCE, config.getValue("locale", Locale.class));
        assertEquals(StandardCharsets.ISO_8859_1, config.getValue("charset", Charset.class));
        assertTrue(config.getValue("address", InetAddress.class).isLoopbackAddress());
        assertEquals(8080, config.getValue("socket", InetSocketAddress.class).getPort());
        // The `/8` suffix becomes the netmask bit count.
        assertEquals(8, config.getValue("cidr", CidrAddress.class).getNetmaskBits());
        // "a+b" needs one or more a's followed by a b, so "aab" matches the whole string.
        assertTrue(config.getValue("pattern", Pattern.class).matcher("aab").matches());
        assertEquals(ZoneId.of("Europe/Paris"), config.getValue("zone", ZoneId.class));
        assertEquals(Path.of("/tmp/x"), config.getValue("path", Path.class));
        // A malformed size surfaces as IllegalArgumentException when the value is read, not when
        // the config is built.
        assertThrows(IllegalArgumentException.class, () -> config.getValue("bad", MemorySize.class));
    }

    @Test
    void locationsSourceAddsAPropertiesFile(@TempDir Path dir) throws Exception {
        // `writeString` returns the path it wrote, and that path is reused below as the location.
        Path file = Files.writeString(dir.resolve("extra.properties"), "extra.greeting=hello\n");

        // The location is passed as a file URI, and the file it names becomes an extra source.
        SmallRyeConfig config = customized(Map.of("smallrye.config.locations", file.toUri().toString()));

        assertEquals("hello", config.getConfigValue("extra.greeting").getValue());
    }

    @Test
    void registeredMappingsReadTypedValuesAndOthersAreAbsent() {
        SmallRyeConfig config = customized(Map.of("quarkus.application.name", "demo",
                "quarkus.log.category.\"org.acme\".min-level", "DEBUG", "quarkus.qute.suffixes", "html,txt",
                "quarkus.locales", "de,fr-FR", "quarkus.jackson.fail-on-unknown-properties", "true",
                "quarkus.live-reload.connect-timeout", "5s"));

        assertEquals("demo", config.getConfigMapping(ApplicationConfig.class).name().orElseThrow());
        // The mapping converts the text DEBUG into a level whose `getLevel()` equals `Level.FINE`.
        // The category is looked up by its unquoted name.
        assertEquals(Level.FINE, config.getConfigMapping(LogBuildTimeConfig.class).categories().get("org.acme")
                .minLevel().getLevel());
        assertEquals(List.of("html", "txt"), config.getConfigMapping(QuteConfig.class).suffixes());
        // The comma-separated "de,fr-FR" becomes a set of two locales.
        assertEquals(Set.of(Locale.GERMAN, Locale.FRANCE), config.getConfigMapping(LocalesBuildTimeConfig.class).locales());
        assertTrue(config.getConfigMapping(JacksonBuildTimeConfig.class).failOnUnknownProperties());
        assertEquals(Duration.ofSeconds(5), config.getConfigMapping(LiveReloadConfig.class).connectTimeout());
        // A mapping class the customizer did not register cannot be fetched, so this call throws
        // NoSuchElementException.
        assertThrows(NoSuchElementException.class, () -> config.getConfigMapping(LogRuntimeConfig.class));

        // Mapping validation runs during `build()`, so the bad level "LOUD" fails inside
        // `customized` itself.
        assertThrows(ConfigValidationException.class, () -> customized(Map.of("quarkus.log.min-level", "LOUD")));
    }

    @Test
    void sharedConfigAssignsEveryMapping() throws Exception {
        // Only fields of type ConfigClass are checked. They are read with a null target, which
        // requires them to be static.
        for (Field field : SharedConfig.class.getDeclaredFields()) {
            if (field.getType() == ConfigMappings.ConfigClass.class) {
                // The field name is the failure message, so a failing run names the unassigned
                // field.
                assertNotNull(field.get(null), field.getName());
            }
        }
    }
}
