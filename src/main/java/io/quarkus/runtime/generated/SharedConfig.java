/*
 * Holds one converter instance per value type and one mapping descriptor per configuration
 * interface as static fields, so the customizer in the same package can register the very same
 * objects with a SmallRyeConfigBuilder. The static block pairs each interface name with its
 * property prefix through AbstractConfigBuilder.configClass and calls ensureLoaded for that
 * interface and its nested group interfaces. A mapping field assigned in the static block stays
 * null until class initialization reaches it. Java runs that initialization on the first read of
 * any of these fields from another class, so a reader always sees them filled.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.quarkus.runtime.configuration.CharsetConverter;
import io.quarkus.runtime.configuration.CidrAddressConverter;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.InetAddressConverter;
import io.quarkus.runtime.configuration.InetSocketAddressConverter;
import io.quarkus.runtime.configuration.LocaleConverter;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.configuration.PathConverter;
import io.quarkus.runtime.configuration.RegexConverter;
import io.quarkus.runtime.configuration.ZoneIdConverter;
import io.quarkus.runtime.logging.LevelConverter;
import io.smallrye.config.ConfigMappings;
import io.smallrye.config.SmallRyeConfigBuilder;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * All state is static, so every instance and every reader in the package share the same converter
 * and mapping objects.
 */
public final class SharedConfig extends AbstractConfigBuilder {

    /**
     * Each converter is created once, when this class initializes, and stays package-private so
     * StaticInitConfigCustomizer can pass these exact instances to withConverter.
     */
    static Converter cidrAddressConverter = new CidrAddressConverter();
    static Converter memorySizeConverter = new MemorySizeConverter();
    static Converter localeConverter = new LocaleConverter();
    static Converter levelConverter = new LevelConverter();
    static Converter inetSocketAddressConverter = new InetSocketAddressConverter();
    static Converter charsetConverter = new CharsetConverter();
    static Converter inetAddressConverter = new InetAddressConverter();
    static Converter regexConverter = new RegexConverter();
    static Converter zoneIdConverter = new ZoneIdConverter();
    static Converter durationConverter = new DurationConverter();
    static Converter pathConverter = new PathConverter();

    /**
     * Unlike the other mappings, this one is set in its field initializer, which Java runs in
     * textual order before the static block below.
     */
    static ConfigMappings.ConfigClass quteConfigMapping = AbstractConfigBuilder.configClass("io.quarkus.qute.runtime.QuteConfig",
            "quarkus.qute");

    /**
     * Set in the static block; it holds null until class initialization gets there.
     */
    static ConfigMappings.ConfigClass picocliConfigMapping;

    static ConfigMappings.ConfigClass applicationConfigMapping;

    static ConfigMappings.ConfigClass bannerRuntimeConfigMapping;

    static ConfigMappings.ConfigClass launchConfigMapping;

    static ConfigMappings.ConfigClass initRuntimeConfigMapping;

    static ConfigMappings.ConfigClass threadPoolConfigMapping;

    static ConfigMappings.ConfigClass liveReloadConfigMapping;

    static ConfigMappings.ConfigClass localesBuildTimeConfigMapping;

    static ConfigMappings.ConfigClass logBuildTimeConfigMapping;

    static ConfigMappings.ConfigClass logRuntimeConfigMapping;

    static ConfigMappings.ConfigClass jacksonBuildTimeConfigMapping;

    static ConfigMappings.ConfigClass shutdownConfigMapping;

    static ConfigMappings.ConfigClass configConfigMapping;

    static ConfigMappings.ConfigClass quteRuntimeConfigMapping;

    static ConfigMappings.ConfigClass consoleRuntimeConfigMapping;

    static {
        // Qute's config, test-mode and dev-mode interfaces are all loaded, but only QuteConfig has
        // a mapping field in this class; the other two get none here.
        AbstractConfigBuilder.ensureLoaded("io.quarkus.qute.runtime.QuteConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.qute.runtime.QuteTestModeConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.qute.runtime.QuteDevModeConfig");

        picocliConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.picocli.runtime.PicocliConfiguration", "quarkus.picocli");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.picocli.runtime.PicocliConfiguration");

        applicationConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.ApplicationConfig", "quarkus.application");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.ApplicationConfig");

        bannerRuntimeConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.BannerRuntimeConfig", "quarkus.banner");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.BannerRuntimeConfig");

        launchConfigMapping = AbstractConfigBuilder.configClass("io.quarkus.runtime.LaunchConfig",
                "quarkus.launch");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.LaunchConfig");

        // InitRuntimeConfig, LocalesBuildTimeConfig and ConfigConfig all use the bare prefix
        // quarkus, so their properties sit directly under it rather than under a sub-prefix.
        initRuntimeConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.init.InitRuntimeConfig", "quarkus");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.init.InitRuntimeConfig");

        threadPoolConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.ThreadPoolConfig", "quarkus.thread-pool");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.ThreadPoolConfig");

        liveReloadConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.LiveReloadConfig", "quarkus.live-reload");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.LiveReloadConfig");

        localesBuildTimeConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.LocalesBuildTimeConfig", "quarkus");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.LocalesBuildTimeConfig");

        // The build-time and runtime log mappings both use quarkus.log, splitting one property
        // namespace between two interfaces.
        logBuildTimeConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.logging.LogBuildTimeConfig", "quarkus.log");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogBuildTimeConfig");
        // The $ separator is the binary name of a nested interface, the form class-loading APIs
        // expect for member types.
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogBuildTimeConfig$CategoryBuildTimeConfig");

        logRuntimeConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.logging.LogRuntimeConfig", "quarkus.log");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig");
        // Each nested group of LogRuntimeConfig is loaded on its own, including RotationConfig,
        // which is nested two levels deep inside FileConfig.
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SyslogConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$AsyncConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$ConsoleConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig$RotationConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SocketConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CleanupFilterConfig");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CategoryConfig");

        jacksonBuildTimeConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.jackson.runtime.JacksonBuildTimeConfig", "quarkus.jackson");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.jackson.runtime.JacksonBuildTimeConfig");

        shutdownConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.shutdown.ShutdownConfig", "quarkus.shutdown");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.shutdown.ShutdownConfig");

        configConfigMapping = AbstractConfigBuilder.configClass("io.quarkus.runtime.ConfigConfig",
                "quarkus");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.ConfigConfig");

        // Shares the quarkus.qute prefix with QuteConfig, so that namespace is also split between
        // two interfaces.
        quteRuntimeConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.qute.runtime.QuteRuntimeConfig", "quarkus.qute");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.qute.runtime.QuteRuntimeConfig");

        consoleRuntimeConfigMapping = AbstractConfigBuilder
                .configClass("io.quarkus.runtime.console.ConsoleRuntimeConfig", "quarkus.console");
        AbstractConfigBuilder.ensureLoaded("io.quarkus.runtime.console.ConsoleRuntimeConfig");

    }

    // This class only holds what the customizers read; it adds nothing to a builder itself.
    @Override
    public void configBuilder(SmallRyeConfigBuilder builder) {
    }
}
