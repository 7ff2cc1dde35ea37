/*
 * Prepares a SmallRyeConfigBuilder with a fixed table of default property values, the shared
 * converters from SharedConfig, a properties-location source factory and six of the mappings
 * SharedConfig defines. Reading SharedConfig's fields initializes that class first, so each
 * mapping is already built when withMapping receives it.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.smallrye.config.PropertiesLocationConfigSourceFactory;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

import java.util.HashMap;
import java.util.Map;

public final class StaticInitConfigCustomizer extends AbstractConfigBuilder implements SmallRyeConfigBuilderCustomizer {

    @Override
    public void configBuilder(SmallRyeConfigBuilder builder) {
        // The defaults map is filled by the static block below, which finishes before any instance
        // exists, so all eleven entries are present here.
        withDefaultValues(builder, defaults);
        // Every converter is registered at the same priority, 200, keyed by the fully qualified
        // name of the type it produces.
        AbstractConfigBuilder.withConverter(builder, "io.smallrye.common.net.CidrAddress", 200,
                SharedConfig.cidrAddressConverter);
        AbstractConfigBuilder.withConverter(builder, "io.quarkus.runtime.configuration.MemorySize", 200,
                SharedConfig.memorySizeConverter);
        AbstractConfigBuilder.withConverter(builder, "java.util.Locale", 200, SharedConfig.localeConverter);
        AbstractConfigBuilder.withConverter(builder, "java.util.logging.Level", 200, SharedConfig.levelConverter);
        AbstractConfigBuilder.withConverter(builder, "java.net.InetSocketAddress", 200, SharedConfig.inetSocketAddressConverter);
        AbstractConfigBuilder.withConverter(builder, "java.nio.charset.Charset", 200, SharedConfig.charsetConverter);
        AbstractConfigBuilder.withConverter(builder, "java.net.InetAddress", 200, SharedConfig.inetAddressConverter);
        AbstractConfigBuilder.withConverter(builder, "java.util.regex.Pattern", 200, SharedConfig.regexConverter);
        AbstractConfigBuilder.withConverter(builder, "java.time.ZoneId", 200, SharedConfig.zoneIdConverter);
        AbstractConfigBuilder.withConverter(builder, "java.time.Duration", 200, SharedConfig.durationConverter);
        AbstractConfigBuilder.withConverter(builder, "java.nio.file.Path", 200, SharedConfig.pathConverter);
        // The source factory goes in after the converters and before the mappings.
        AbstractConfigBuilder.withSource(builder, new PropertiesLocationConfigSourceFactory());
        // Only these six mappings are added; runtime ones that SharedConfig also holds, such as
        // LogRuntimeConfig and ShutdownConfig, are not registered by this customizer.
        AbstractConfigBuilder.withMapping(builder, SharedConfig.quteConfigMapping);
        AbstractConfigBuilder.withMapping(builder, SharedConfig.liveReloadConfigMapping);
        AbstractConfigBuilder.withMapping(builder, SharedConfig.localesBuildTimeConfigMapping);
        AbstractConfigBuilder.withMapping(builder, SharedConfig.logBuildTimeConfigMapping);
        AbstractConfigBuilder.withMapping(builder, SharedConfig.jacksonBuildTimeConfigMapping);
        AbstractConfigBuilder.withMapping(builder, SharedConfig.applicationConfigMapping);
    }

    /**
     * Capacity 15 rounds to a table of 16 with a threshold of 12 at the default load factor, so
     * the eleven entries below fit without a resize.
     */
    static Map defaults = new HashMap(15);

    static {
        // The quotes keep a dotted logger name as one key segment, and each filtered logger gets a
        // matching pair of keys: target-level and if-starts-with.
        defaults.put("quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".target-level", "TRACE");
        defaults.put("quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".target-level",
                "WARN");
        defaults.put("quarkus.log.category.\"io.quarkus.config\".level", "ERROR");
        defaults.put("quarkus.log.level", "WARN");
        defaults.put("quarkus.log.console.darken", "0");
        defaults.put("quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".if-starts-with",
                "Can not find io.netty.resolver.dns.macos.MacOSDnsServerAddressStreamProvider in the classpath");
        // Commas separate list elements in config values, so this one value carries three
        // prefixes.
        defaults.put("quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".if-starts-with",
                "direct buffer constructor,jdk.internal.misc.Unsafe,sun.misc.Unsafe");
        defaults.put("quarkus.banner.enabled", "false");
        defaults.put("quarkus.log.filter.\"org.jboss.threads\".if-starts-with", "JBoss Threads version");
        defaults.put("platform.quarkus.native.builder-image", "mandrel");
        // Sets prod as the profile value whenever nothing else supplies quarkus.profile.
        defaults.put("quarkus.profile", "prod");
    }

}
