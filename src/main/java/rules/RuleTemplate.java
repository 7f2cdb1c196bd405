/*
 * Twenty-one rule templates, each carrying a display label, plus a serializer holder that
 * RuleTemplateCompanion reads.
 */
package rules;

import q.LazyLambda;

public enum RuleTemplate {
    PER_TILE("Per tile"),
    PER_COLUMN("Per column"),
    BAR_SPLIT("Bar split"),
    PER_ROW("Per row"),
    PER_COLUMN_ROW("Per column per row"),
    PER_SCREEN("Per screen"),
    PER_DATA_PORT("Per data port"),
    PER_BACKUP_PORT("Per backup port"),
    PER_PROCESSOR("Per processor"),
    PER_BOX("Per network box"),
    PER_FIBER_RUN("Per fiber run"),
    PER_CIRCUIT("Per power circuit"),
    PER_SOCAPEX_RUN("Per Socapex run"),
    PER_DISTRO("Per distro"),
    BY_LOAD("By load"),
    PER_METER_WIDTH("Per metre of width"),
    CHAIN_MOTOR("Chain motors"),
    FOLLOWS("Follows another line"),
    IF_PRESENT("If present"),
    FIXED("Fixed per show"),
    FORMULA("Formula");

    public static final RuleTemplateCompanion Companion = new RuleTemplateCompanion();
    public static final Object lazySerializer;
    /**
     * Display text only; toString is not overridden, so RuleSpec prints the constant name, not
     * this label.
     */
    public final String label;

    static {
        // Stored as Object and cast back to o5.f_2 by RuleTemplateCompanion, whose getValue()
        // supplies the serializer; built from PUBLICATION mode and LazyLambda 25.
        LazyLambda lazyLambda = new LazyLambda(25);
        lazySerializer = o5.a_2.c(o5.g_2.PUBLICATION, lazyLambda);
    }

    RuleTemplate(String label) {
        this.label = label;
    }

}
