/*
 * Builds a share card for race splits: a cropped background image with a blurred copy and a
 * gradient tint, then a centered column of icon, title, subtitle, label, an optional average pill,
 * the splits table and sponsor logos. The four MutableFloatState parameters carry the splits
 * table's bounds. The table's onGloballyPositioned writes its root x, y, width and height into
 * them, and the blur layer reads them while drawing to clip itself to that rectangle. Because
 * those reads happen in the draw phase, a change in bounds redraws the blur layer without
 * recomposing the card. Sport.isMellaRel switches off both the average pill and the pace column
 * header.
 */
package app.callbacks

import android.content.Context
import android.support.v4.media.session.TimingsTable
import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.accentColor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size
import com.bumptech.glide.paceLabel
import com.bumptech.glide.d_2
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil3.CoilImage
import com.skydoves.landscapist.components.rememberImageComponent
import nu.veldezo.event_core.data.model.Sport

/**
 * The caller owns the four bound states, which keep their values across recompositions only if the
 * same objects are passed each time. The opt-in is for the experimental layout API of the FlowRow
 * below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ShareSplitsScreenContent(
    imageUrl: String,
    scrollState: MutableFloatState,
    scrollOffset: MutableFloatState,
    pressedState: MutableFloatState,
    hoverState: MutableFloatState,
    compact: Boolean,
    iconUrl: String,
    title: String,
    subtitle: String,
    label: String,
    sport: Sport,
    sponsorsLogos: List<String>,
    context: Context,
    averageTime: String,
    splits: List<TimingsData>
) {
    Box {
        // Background layers, back to front: sharp image, blurred copy, gradient tint, each sized
        // to this Box; the Column below is drawn over all of them.
        Box(Modifier.fillMaxSize()) {
            // Cropped to fill, with a 200 ms crossfade from the placeholder once loaded.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(200)
                    .build(),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                placeholder = painterResource(2131231179),
                contentScale = ContentScale.Crop
            )

            // Blurred copy of the background, drawn only inside the bounds of the splits table
            CoilImage(
                imageModel = { imageUrl },
                modifier = Modifier
                    .matchParentSize()
                    .drawWithContent {
                        // The bounds are root-relative, so the blur lines up with the table when
                        // this card starts at the root's origin. For example, x 16, y 300, width
                        // 328 and height 200 clip to 16..344 across and 300..500 down. A zero
                        // width or height draws no blur.
                        clipRect(
                            left = scrollState.floatValue,
                            top = scrollOffset.floatValue,
                            right = scrollState.floatValue + pressedState.floatValue,
                            bottom = scrollOffset.floatValue + hoverState.floatValue
                        ) {
                            // Only the part of the blurred image inside the rectangle is drawn;
                            // the sharp image shows everywhere else.
                            this@drawWithContent.drawContent()
                        }
                    },
                component = rememberImageComponent(BlurImageComponent),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop)
            )

            // Tints both images, from 40% black at the top to 40% white at the bottom.
            Box(
                Modifier
                    .matchParentSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Black.copy(alpha = 0.4f), Color.White.copy(alpha = 0.4f))
                        )
                    )
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A padding modifier on a Spacer pads every side, so 4.dp gives an 8dp gap; the other
            // spacers double the same way.
            Spacer(Modifier.padding(4.dp))

            // Loaded at its original size, then fitted into a 40dp square when compact or 60dp
            // otherwise, with 8dp rounded corners.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(iconUrl)
                    .size(Size.ORIGINAL)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(if (compact) 40.dp else 60.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(2131231776),
                contentScale = ContentScale.Fit
            )

            Spacer(Modifier.padding(4.dp))

            // Clip comes before background, so the accent fill takes the rounded shape; the
            // padding after it leaves 6dp of fill around the text.
            Text(
                text = title,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(accentColor(), RectangleShape)
                    .padding(6.dp),
                color = Color.White,
                maxLines = 1,
                style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Black)
            )

            Spacer(Modifier.padding(2.dp))

            Text(
                text = subtitle,
                modifier = Modifier.wrapContentSize(),
                color = Color.White,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Black)
            )

            Spacer(Modifier.padding(4.dp))

            // Step-based auto-sizing lowers the font from 36sp toward 8sp until the label fits on
            // one line.
            BasicText(
                text = label,
                style = MaterialTheme.typography.h1.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Black,
                    fontStyle = FontStyle.Italic
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(minFontSize = 8.sp, maxFontSize = 36.sp)
            )

            Spacer(Modifier.padding(4.dp))

            // The average pill is left out entirely for sports where isMellaRel is true.
            if (!sport.isMellaRel) {
                // Picks one of two string resources by sport group; any sport not listed, such as
                // Sport.UNKNOWN, falls through to the literal N/A.
                val averageLabel = when (sport) {
                    Sport.CYCLING,
                    Sport.WALKING,
                    Sport.INLINE_SKATING,
                    Sport.ICE_SKATING,
                    Sport.HANDCYCLE_RACE,
                    Sport.WHEELCHAIR_RACE,
                    Sport.MOTOR_SPORTS,
                    Sport.MOUNTAIN_BIKE,
                    Sport.CROSS_COUNTRY_SKIING_BIATHLON,
                    Sport.HORSE_RACING,
                    Sport.ALPINE_SKIING_SNOWBOARD,
                    Sport.CANOE_KAYAK,
                    Sport.OTHER_SPORTS -> context.getString(2132018445)

                    Sport.SWIMMING,
                    Sport.ROWING,
                    Sport.RUNNING,
                    Sport.OBSTACLE_RUN -> context.getString(2132018097)

                    else -> "N/A"
                }
                // The plain part is the capitalized label, a space, the time and a trailing space,
                // so averageTime 4:30 yields "Label 4:30 " for a label starting with a lowercase
                // l. The text from d_2.y follows in the accent color.
                val averageText = buildAnnotatedString {
                    append(averageLabel.capitalize() + " " + averageTime + " ")
                    withStyle(SpanStyle(color = accentColor())) {
                        append(d_2.y(sport, context))
                    }
                }
                // A white rounded pill with black 8sp text, kept to one line.
                Text(
                    text = averageText,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.White, RectangleShape)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.Black,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption.copy(fontSize = 8.sp, fontWeight = FontWeight.Black)
                )
            }

            Spacer(Modifier.padding(8.dp))

            // Weight 1 gives this Box all the height the other children leave, which keeps the
            // logos at the bottom even when there are no splits.
            Box(Modifier.weight(1f)) {
                // With no splits, the table and its position callback are skipped, so the four
                // bound states keep their last values and the blur stays where it was.
                if (splits.isNotEmpty()) {
                    // Modifier order matters here. The 16dp padding applies first, so the tint and
                    // the reported bounds both cover only the inner area, and the blur rectangle
                    // matches the tinted box.
                    Box(
                        Modifier
                            .padding(16.dp)
                            .background(Color(0xFF091E42).copy(alpha = 0.24f), RectangleShape)
                            .onGloballyPositioned { coordinates ->
                                val position = coordinates.positionInRoot()
                                // These writes run after layout and invalidate the blur layer's
                                // drawing, since that layer reads the same states while drawing.
                                scrollState.floatValue = position.x
                                scrollOffset.floatValue = position.y
                                pressedState.floatValue = coordinates.size.width.toFloat()
                                hoverState.floatValue = coordinates.size.height.toFloat()
                            }
                    ) {
                        // The third column header is blank for isMellaRel sports; otherwise it is
                        // paceLabel's text, a space and d_2.y's text.
                        val paceHeader = if (sport.isMellaRel) {
                            ""
                        } else {
                            paceLabel(sport, context) + " " + d_2.y(sport, context)
                        }
                        // Passes null first, then two resource headers plus the pace header, the
                        // split rows and the accent color.
                        TimingsTable(
                            null,
                            listOf(stringResource(2132018105), stringResource(2132018107), paceHeader),
                            splits,
                            accentColor()
                        )
                    }
                }
            }

            Spacer(Modifier.padding(2.dp))

            // More than five logos switch to three per row, and maxLines 2 then shows at most six.
            // Eight logos give rows of 3 and 3 with two left out, while four logos fit on one row.
            FlowRow(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                maxItemsInEachRow = if (sponsorsLogos.size > 5) 3 else 5,
                maxLines = 2
            ) {
                // Each logo URL loads at its own intrinsic size with no content description.
                sponsorsLogos.forEach { logoUrl ->
                    AsyncImage(model = logoUrl, contentDescription = null)
                }
            }

            Spacer(Modifier.padding(4.dp))
        }
    }
}
