/*
 * Renders the curve-drawing card as a compose action whose variant field selects what drawContent
 * emits. Variant 0 places a copy of itself, rebuilt with variant 1 from the same fields, inside a
 * padded, rounded glass surface. Variant 1 builds the card's box and title row node by node
 * through the composer, then the chart, slider and value list. User actions leave through the
 * shared MutableState fields, the two ActionBlocks and callbacks stored in the composition. Each
 * stored callback is rebuilt whenever the composer reports one of its captured inputs changed, so
 * none keeps stale wall, node or weight references.
 */
package app.ui;

import app.chart.ChartPanel;
import app.compose.ComposableContent;
import app.compose.ComposableLambda;
import app.compose2.ResetStateAction;
import app.models.ScreenWall;
import app.orientation.Glass;
import app.scene.DpHelper;
import cable.layout.CurveGeometry;
import font.ColorDefaults;
import font.TextWeight;
import format.WallChecks;
import functions.ActionBlock;
import functions.Callback1;
import functions.ComposeAction;
import java.util.List;
import lang.UnitValue;
import layout.Box;
import layout.BoxLayout;
import layout.Defaults;
import layout.Dp;
import layout.Padding;
import layout.RowLayout;
import layout.RowScope;
import layout.Spacing;
import material.Dimens;
import material.LocalDimens;
import material.Slider;
import material.Surface;
import material.TextKt;
import material.TextPalette;
import material.TextPaletteLocals;
import node.ComposeNodes;
import node.NodeApplier;
import node.NodeFactory;
import node.NodeRecompose;
import node.NodeSetter;
import precondition.Preconditions;
import ranges.FloatRange;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.CompositionKey;
import runtime.CompositionLocal;
import runtime.EmptyMarker;
import runtime.KeyHashUpdater;
import runtime.MutableState;
import runtime.Updater;
import shapes.Shapes;
import text.TextStyleArgs;
import ui.Alignment;
import ui.Fill;
import ui.Modifier2;
import ui.ModifierLayout;
import ui.Modifiers;

// Content of the curve-drawing card: a title row with an optional example link and a second
// button, a summary of angle, footprint and depth, the drawing instructions, the sketch chart,
// a weight slider and the indexed values. Variant 0 wraps variant 1 in a glass surface.
public final class CurveScreen implements ComposeAction {
  /**
   * Zero draws the glass wrapper; any other value draws the card body directly.
   */
  public final int variant;
  public final CurveGeometry geometry;
  public final boolean metric;
  public final ScreenWall vm;
  /**
   * Drawn by the chart and the indexed value list, and captured by the value callback.
   */
  public final List ns;
  public final boolean closed;
  /**
   * Passed to the chart as its window start and captured by the sketch-fit callback.
   */
  public final int selIndex;
  /**
   * Captured by the sketch-fit and value callbacks but not drawn directly.
   */
  public final List nodes;
  public final MutableState showHint;
  /**
   * Weight state: read each composition to place the slider, and captured by the drag, slider and
   * value callbacks.
   */
  public final MutableState wi;
  public final Callback1 setW0;
  /**
   * Slider bounds together with wMax, narrowed to float before use.
   */
  public final double wMin;
  public final double wMax;
  public final ActionBlock applyToWall;
  public final double widthMM;
  public final boolean crescent;
  public final ActionBlock exampleLink;
  public final MutableState wDeg;

  public CurveScreen(CurveGeometry geometry, boolean metric, ScreenWall vm, List ns, boolean closed, int selIndex,
      List nodes, MutableState showHint, MutableState wi, Callback1 setW0, double wMin, double wMax,
      ActionBlock applyToWall, double widthMM, boolean crescent, ActionBlock exampleLink, MutableState wDeg,
      int variant) {
    this.variant = variant;
    this.geometry = geometry;
    this.metric = metric;
    this.vm = vm;
    this.ns = ns;
    this.closed = closed;
    this.selIndex = selIndex;
    this.nodes = nodes;
    this.showHint = showHint;
    this.wi = wi;
    this.setW0 = setW0;
    this.wMin = wMin;
    this.wMax = wMax;
    this.applyToWall = applyToWall;
    this.widthMM = widthMM;
    this.crescent = crescent;
    this.exampleLink = exampleLink;
    this.wDeg = wDeg;
  }

  @Override
  public final Object drawContent(Object p1, Object p2) {
    switch (variant) {
      case 0: {
        Composer composer = (Composer) p1;
        int changedBits = (Integer) p2;
        // The low bit is passed as the force flag, and the low two bits decide whether inputs
        // changed. For changedBits 6, 6 & 3 is 2, so inputs count as unchanged and the group may
        // be skipped. For 7, 7 & 3 is 3, so it runs.
        if (!composer.shouldExecute(changedBits & 1, (changedBits & 3) != 2)) {
          composer.skipToGroupEnd();
        } else {
          // The inner CurveScreen gets every field unchanged except variant, so both variants
          // always describe the same data.
          Glass.GlassSurface(Padding.padded(Defaults.weighted(Fill.INSTANCE, 1.0F), 12),
                Shapes.roundedCorners(16), 0L, 0L, 0.0F, 0.0F,
                ComposableLambda.composableLambda(-469210184,
                  new CurveScreen(geometry, metric, vm, ns, closed, selIndex, nodes, showHint, wi, setW0, wMin,
                   wMax, applyToWall, widthMM, crescent, exampleLink, wDeg, 1), composer), composer, 12582918, 124);
        }
        return UnitValue.INSTANCE;
      }
      default: {
        Composer composer = (Composer) p1;
        int changedBits = (Integer) p2;
        // False only when the low two bits equal 2. For example, 2 and 6 give false, while 0, 1
        // and 3 give true.
        boolean inputsChanged = (changedBits & 3) != 2;
        int forceFlag = changedBits & 1;
        NodeApplier applier = composer.applier;
        if (!composer.shouldExecute(forceFlag, inputsChanged)) {
          composer.skipToGroupEnd();
        } else {
          Fill baseModifier = Fill.INSTANCE;
          Modifier2 paddedModifier = Padding.padded(baseModifier, 16);
          // Vertical stack with 10 dp between children, anchored top-start, filling the 16 dp
          // padded modifier.
          Box bx = BoxLayout.boxLayout(Dp.dp(10), Modifiers.TopStart, composer, 6);
          // The key hash and composition-local map are captured before the node exists so the
          // setters below can store them on it.
          int keyHash = Long.hashCode(composer.compositeKeyHash);
          CompositionKey ck = composer.currentCompositionKey();
          Modifier2 boxModifier = ModifierLayout.layout(paddedModifier, composer);
          NodeFactory ctor = ComposeNodes.Constructor;
          composer.startReusableNode();
          // A first composition creates the layout node; a later one reuses the node already in
          // place, and the setters then update it.
          if (composer.inserting) {
            composer.createNode(ctor);
          } else {
            composer.useNode();
          }
          NodeSetter setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
          Updater.set(setMeasurePolicy, bx, composer);
          NodeSetter setLocalMap = ComposeNodes.SetCompositionLocalMap;
          Updater.set(setLocalMap, ck, composer);
          Integer keyHashValue = keyHash;
          NodeSetter setId = ComposeNodes.SetId;
          Updater.set(setId, keyHashValue, composer);
          NodeRecompose recompose = ComposeNodes.Recompose;
          Updater.apply(composer, recompose);
          NodeSetter setModifier = ComposeNodes.SetModifier;
          Updater.set(setModifier, boxModifier, composer);
          Alignment centerVertically = Modifiers.CenterVertically;
          // Title row: children start-aligned and centred vertically, placed in the box created
          // above.
          RowScope row = RowLayout.rowLayout(Dp.Start, centerVertically, composer, 48);
          int keyHash1 = Long.hashCode(composer.compositeKeyHash);
          CompositionKey ck1 = composer.currentCompositionKey();
          Modifier2 rowModifier = ModifierLayout.layout(baseModifier, composer);
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(ctor);
          } else {
            composer.useNode();
          }
          Updater.set(setMeasurePolicy, row, composer);
          Updater.set(setLocalMap, ck1, composer);
          KeyHashUpdater.update(keyHash1, composer, setId, composer, recompose);
          Updater.set(setModifier, rowModifier, composer);
          CompositionLocal localTextPalette = TextPaletteLocals.LocalTextPalette;
          TextStyleArgs titleStyle = ((TextPalette) composer.consume(localTextPalette)).captionStyle;
          TextWeight titleWeight = TextWeight.Default;
          if (!(1.0F > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero");
          }
          TextKt.text("Draw the curve", new Spacing(1.0F, true),
                0L, 0L, titleWeight, null, 0L, null,
                0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0, 131004);
          // Each branch opens a group with its own key, so toggling crescent swaps the example
          // link in or out without disturbing the slots that follow. Both branches share the
          // single end call below.
          if (this.crescent) {
            composer.startReplaceableGroup(-759279313);
            ComposableContent exampleContent = SheetComposables.keyEntry99;
            Surface.surface(exampleLink, null, false, null, null, null, exampleContent, composer, 805306368, 510);
          } else {
            composer.startReplaceableGroup(-2062775132);
          }
          composer.endReplaceableGroup(false);
          // Remembered callbacks are recreated only when one of their inputs changed.
          MutableState expanded = this.wDeg;
          boolean changed = composer.changed(expanded);
          Object value = composer.rememberedValue();
          EmptyMarker empty = ComposerDefaults.EMPTY;
          // A new StateSetter is stored on first composition or when a different wDeg state object
          // arrives. Otherwise the stored one is reused.
          if (changed || value == empty) {
            value = new StateSetter(expanded, 17);
            composer.updateRememberedValue(value);
          }
          Surface.surface((ActionBlock) value, null, false, null, null, null, SheetComposables.keyEntry100, composer, 805306368, 510);
          composer.endReplaceableGroup(true);
          CurveGeometry curve = geometry;
          String angleLabel = WallChecks.label(curve.angle);
          double footprintValue = curve.footprint;
          boolean useMetric = metric;
          // Produces "<angle>°  ·  footprint <x>  ·  depth <y>", with footprint and depth
          // formatted in metric or the other unit according to the metric flag.
          String footprint = angleLabel + "\u00b0  \u00b7  footprint " +
            ProcessorInfoKt.formatValue(footprintValue, useMetric) +
            "  \u00b7  depth " +
            ProcessorInfoKt.formatValue(curve.depth, useMetric);
          TextStyleArgs args = TextStyleArgs.of(((TextPalette) composer.consume(localTextPalette)).labelStyle, 0L, 0L, null, ColorDefaults.Unspecified, 0L, 0, 0L, null, 16777183);
          TextKt.text(footprint, null, ProcessorInfoKt.mutedTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, args, composer, 384, 0, 131066);
          TextStyleArgs hintArgs = ((TextPalette) composer.consume(localTextPalette)).hintStyle;
          String bodyText = "Draw the screen's shape as seen from above, audience at the bottom, in one stroke. Curvio fits the nearest bends the product allows. Draw again to replace it.";
          TextKt.text(bodyText, null, ((Dimens) composer.consume(LocalDimens.Current)).spacing, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintArgs, composer, 0, 0, 131066);

          ScreenWall wall = vm;
          // Read on every composition rather than remembered, so the chart always gets the wall's
          // current value.
          double physicalWidthMM = wall.getWidthPixelsRaw();
          int windowStart = selIndex;
          // Primitives are compared by value with changed, and the node list and wall by identity
          // with changedInstance. Any difference rebuilds the sketch-fit callback below.
          boolean changed3 = composer.changed(windowStart);
          boolean windowWrapsScreen = closed;
          changed3 |= composer.changed(windowWrapsScreen);
          List sketchPoints = nodes;
          changed3 |= composer.changedInstance(sketchPoints);
          changed3 |= composer.changedInstance(wall);
          Object callback = composer.rememberedValue();
          if (changed3 || callback == empty) {
            callback = new SketchFitFunction(windowStart, windowWrapsScreen, sketchPoints, wall);
            composer.updateRememberedValue(callback);
          }
          // Called by the chart with sketch input. It captures selIndex, closed, nodes and the
          // wall, not ns.
          Callback1 nodeHandler = (Callback1) callback;
          boolean weightHandlerChanged = composer.changedInstance(wall);
          weightHandlerChanged |= composer.changed(windowWrapsScreen);
          MutableState hint = showHint;
          weightHandlerChanged |= composer.changed(hint);
          MutableState weight = wi;
          weightHandlerChanged |= composer.changed(weight);
          Callback1 onWeight = setW0;
          weightHandlerChanged |= composer.changed(onWeight);
          Object gestureCallback = composer.rememberedValue();
          if (weightHandlerChanged || gestureCallback == empty) {
            // Drag handler over the wall, the closed flag, the hint and weight states and setW0.
            // It is recreated if any of those five change.
            gestureCallback = new CurveOptionLambda(wall, windowWrapsScreen, hint, weight, onWeight);
            composer.updateRememberedValue(gestureCallback);
          }
          Callback1 drag = (Callback1) gestureCallback;
          Modifier2 chartModifier = Defaults.heightIn(Defaults.weighted(baseModifier, 1.0F), 300);
          List nodesList = ns;
          // Takes the chart's width from the wall, ns for drawing, the window flag and start, and
          // both callbacks above.
          ChartPanel.drawChart(physicalWidthMM, nodesList, windowWrapsScreen, windowStart, nodeHandler, drag, chartModifier, composer, 1572864);
          // Reading the state here ties this composition to the weight, so a new weight value
          // redraws the slider.
          float valueFloat = ((Number) weight.getValue()).floatValue();
          float min = (float) this.wMin;
          float max = (float) wMax;
          float mapped = DpHelper.lerp(valueFloat, min, max);
          // The slider's allowed range, from wMin to wMax in float.
          FloatRange range = new FloatRange(min, max);
          boolean weightDragChanged2 = composer.changed(weight);
          weightDragChanged2 |= composer.changed(hint);
          Object sliderChangeCallback = composer.rememberedValue();
          if (weightDragChanged2 || sliderChangeCallback == empty) {
            // Slider value changes go to this action over the weight and hint states. It is
            // replaced only when either state object changes.
            sliderChangeCallback = new ResetStateAction(weight, hint, 14);
            composer.updateRememberedValue(sliderChangeCallback);
          }
          // applyToWall runs when the slider drag is finished
          Slider.slider(mapped, (Callback1) sliderChangeCallback, null, false, range, applyToWall, null, null, composer, 0, 428);
          // Bitwise | instead of || makes every changed call run each time. Each call records its
          // input in the composition, so a short-circuit would leave later comparisons reading the
          // wrong stored values.
          boolean valuesChanged = composer.changed(hint) | composer.changedInstance(nodesList) | composer.changedInstance(sketchPoints);
          double width = widthMM;
          valuesChanged = valuesChanged | composer.changed(width) | composer.changedInstance(wall) | composer.changed(windowWrapsScreen)
              | composer.changed(weight) | composer.changed(onWeight);
          Object valueAction = composer.rememberedValue();
          if (valuesChanged || valueAction == empty) {
            // One action per composition's inputs, handed to the value list below. It captures
            // both node lists, hint, width, wall, the closed flag, weight and setW0.
            valueAction = new SeamStepAction(nodesList, sketchPoints, hint, width, wall, windowWrapsScreen, weight, onWeight, 0);
            composer.updateRememberedValue(valueAction);
          }
          ProcessorInfoKt.drawIndexedValues(nodesList, windowWrapsScreen, (ComposeAction) valueAction, composer, 0);
          composer.endReplaceableGroup(true);
        }
        return UnitValue.INSTANCE;
      }
    }
  }
}
