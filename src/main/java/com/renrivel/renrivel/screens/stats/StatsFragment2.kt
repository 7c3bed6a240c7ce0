/*
 * Builds the statistics screen's view from one inflated layout. The constructor looks up every
 * widget, styles the two ring charts and the trend line chart, and connects the chips and
 * pull-to-refresh to the listeners held by StatsViewMvx. User actions go out as listener calls:
 * refresh, site select or clear, and time range. Data and state come back in through the
 * overridden show and set methods, which fill the counters, rebuild chart data and restyle the
 * chips. A chip click only notifies listeners; the chip's checked look changes only when
 * setTimeRangeView or setSiteIdView is called.
 */
package com.renrivel.renrivel.screens.stats

import android.graphics.DashPathEffect
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.chip.Chip
import com.renrivel.renrivel.R
import com.renrivel.renrivel.temperature.EventOverview
import com.renrivel.renrivel.temperature.EventTrend
import com.renrivel.renrivel.temperature.TempEventsCount
import com.renrivel.renrivel.temperature.TempEventsTrend
import com.renrivel.renrivel.screens.stats.site.BulletSpan

import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class StatsFragment2(
    inflater: LayoutInflater,
    container: ViewGroup?
) : StatsViewMvx() {
    private val swipeRefreshLayout: SwipeRefreshLayout

    // 图表控件
    private val lineChart: LineChart
    private val pieChart: PieChart

    // 统计数字
    private val totalTempCount: TextView
    private val highTempCount: TextView
    private val normalTempCount: TextView
    private val abnormalPieChart: PieChart
    private val totalAlertCount: TextView
    private val resolvedAlertCount: TextView
    private val pendingAlertCount: TextView

    // 时间筛选
    private val chip24h: Chip
    private val chip7d: Chip
    private val chip30d: Chip


    // Site 相关控件
    private val chipSite: Chip

    /**
     * setItemView must run first, because every findViewById below resolves against the inflated
     * layout. All val fields must also be assigned in this block before the configure and setup
     * calls that read them.
     */
    init {
        // inflate 布局
        setItemView(inflater.inflate(R.layout.fragment_stats_native, container, false))

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        lineChart = findViewById(R.id.line_chart_temp)

        pieChart = findViewById(R.id.pie_chart)

        // These colors are shared by the legend bullets and the pie slices in showTempEventsCount
        // and showEventOverview, so each bullet matches its slice.
        val high = getContext().getColor(R.color.foundation_red)
        val normal = getContext().getColor(R.color.foundation_g2)
        val resolved = getContext().getColor(R.color.foundation_green)

        findViewById<TextView>(R.id.tv_high_temp_taken).let {
            val text = getString(R.string.high_temperature_taken)
            val span = SpannableString(text)
            // Covers only the first character (range 0 to 1), where BulletSpan draws the colored
            // marker. EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the span.
            span.setSpan(
                BulletSpan(10, high, 12),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = span
        }

        findViewById<TextView>(R.id.tv_normal_temp_taken).let {
            val text = getString(R.string.normal_temperature_taken)
            val span = SpannableString(text)
            span.setSpan(
                BulletSpan(10, normal, 12),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = span
        }

        findViewById<TextView>(R.id.tv_resolved_alert).let {
            val text = getString(R.string.resolved_alert)
            val span = SpannableString(text)
            span.setSpan(
                BulletSpan(10, resolved, 12),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = span
        }

        // Pending uses the same gray as the normal-temperature bullet, because showEventOverview
        // draws the Pending slice in that gray.
        findViewById<TextView>(R.id.tv_pending_alert).let {
            val text = getString(R.string.pending_alert)
            val span = SpannableString(text)
            span.setSpan(
                BulletSpan(10, normal, 12),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = span
        }


        // 统计TextView
        totalTempCount = findViewById(R.id.tv_total_temp_count)
        highTempCount = findViewById(R.id.tv_high_temp_count)
        normalTempCount = findViewById(R.id.tv_normal_temp_count)

        abnormalPieChart = findViewById(R.id.abnormal_pie_chart)
        totalAlertCount = findViewById(R.id.tv_total_alert_count)
        resolvedAlertCount = findViewById(R.id.tv_resolved_alert_count)
        pendingAlertCount = findViewById(R.id.tv_pending_alert_count)

        // 时间筛选Chip
        chip24h = findViewById(R.id.chip_24hr)
        chip7d = findViewById(R.id.chip_7d)
        chip30d = findViewById(R.id.chip_30d)
        chipSite = findViewById(R.id.chip_site)

        configureLineChart()
        configurePieCharts()
        setupTimeRangeChips()
        setupChipListeners()

        // Each pull only notifies listeners. The spinner keeps showing until showLoading sets
        // isRefreshing back to false.
        swipeRefreshLayout.isEnabled = true
        swipeRefreshLayout.setOnRefreshListener {
            notifyRefresh()
        }
    }

    /**
     * Forwards a pull-to-refresh to every registered listener and skips null entries.
     */
    private fun notifyRefresh() {
        listeners?.forEach {
            it?.onRefresh()
        }
    }

    /**
     * Keeps checked state, close icon and colors in step. A checked chip is green with white text
     * and icon and shows its close icon; an unchecked one is gray with black text. The site chip
     * can fire onSiteClear only through that close icon, so clearing is possible only while it is
     * checked.
     */
    private fun setChipChecked(chip: Chip, checked: Boolean) {
        chip.isChecked = checked
        chip.isCloseIconVisible = checked
        if (checked) {
            chip.setChipBackgroundColorResource(R.color.foundation_green)
            chip.setTextColor(chip.context.getColor(android.R.color.white))
            chip.setChipIconTintResource(android.R.color.white)
        } else {
            chip.setChipBackgroundColorResource(R.color.foundation_g2)
            chip.setTextColor(chip.context.getColor(android.R.color.black))
            chip.setChipIconTintResource(R.color.foundation_g3)
        }
    }

    private fun configureLineChart() {
        lineChart.apply {

            description = null

            // 触摸交互配置
            setDoubleTapToZoomEnabled(false)  // 禁用双击缩放
            setPinchZoom(false)              // 禁用双指缩放
            setScaleYEnabled(false)          // 禁用纵向缩放
            // 禁用十字线
            isHighlightPerTapEnabled = false  // 禁用点击高亮（即十字线）

            // The chart is interactive only along x: y scaling and tap highlighting are off, and
            // the description label is removed.
            setDrawGridBackground(false)

            // X轴设置
            xAxis.run {
                setEnabled(true)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                // Granularity 1 keeps x labels on whole numbers, which TimeAxisFormatter uses as
                // list indices. A fractional position would truncate to the same index and repeat
                // a label.
                setGranularityEnabled(true)
                // 设置标签间隔
                setGranularity(1f)  // 设置最小间隔为1个数据点
                setLabelCount(5)
            }

            // Y轴设置
            axisLeft.run {
                // The y axis starts at zero and steps by 1 because the plotted values are event
                // counts.
                setEnabled(true)
                setAxisMinimum(0f)
                setGranularity(1f)
            }

            axisRight.setEnabled(false)
            legend.run {
                setForm(Legend.LegendForm.LINE)
                // 设置图例与图例内容形状的距离
                setFormToTextSpace(2f)
                // 设置图例文字大小
                setTextSize(16f)
            }
        }
    }

    /**
     * Both rings get the same setup: a 65% hole holding the percentage text, and no slice labels,
     * legend or rotation. The show methods supply the data and the center text.
     */
    private fun configurePieCharts() {
        pieChart.apply {
            setDrawCenterText(true)
            setDrawEntryLabels(false)        // 不显示标签
            setTransparentCircleRadius(0f)   // 不显示透明圈
            setHoleRadius(65f)              // 设置中心空洞大小
            setCenterTextSize(20f)         // 设置中心文字大小
            legend.setEnabled(false)
            description = null
            setRotationEnabled(false)        // 禁止旋转
        }

        // 已处理和待处理告警占比
        abnormalPieChart.apply {
            setDrawCenterText(true)
            setDrawEntryLabels(false)         // 不显示实体文本
            setTransparentCircleRadius(0f)    // 不显示透明圈
            setHoleRadius(65f)                // 设置中心空洞大小
            setCenterTextSize(20f)          // 设置中心文字大小
            description = null
            legend.setEnabled(false)
            setRotationEnabled(false)         // 禁止旋转

        }
    }

    /**
     * Tapping the chip body asks listeners to choose a site. Tapping its close icon, which is
     * visible only while checked, asks them to clear it.
     */
    private fun setupChipListeners() {
        chipSite.setOnClickListener { notifySiteClicked(it) }
        chipSite.setOnCloseIconClickListener { notifySiteCloseClicked(it) }
    }

    private fun notifySiteClicked(it: View) {
        listeners.forEach { listener ->
            listener?.onSiteSelect()
        }
    }

    private fun notifySiteCloseClicked(it: View) {
        listeners.forEach { listener ->
            listener?.onSiteClear()
        }
    }

    /**
     * Each chip only notifies listeners. Its checked look is applied later by setTimeRangeView,
     * keyed by the same string sent here.
     */
    private fun setupTimeRangeChips() {
        chip24h.apply {
            isCheckable = true
            setOnClickListener{
                notifyTimeRange48h(it)
            }
        }

        chip7d.apply {
            isCheckable = true
            setOnClickListener {
                notifyTimeRange14d(it)
            }
        }

        chip30d.apply {
            isCheckable = true
            setOnClickListener {
                notifyTimeRange60d(it)
            }
        }

    }

    /**
     * Sends the range key first, then a start instant seven days before now. Instant.now() is
     * evaluated once per listener.
     */
    private fun notifyTimeRange14d(it: View) {
        listeners.forEach {
            it?.onTimeRangeSelected("14d")
            it?.onDateRangeSelected(Instant.now().minus(7, ChronoUnit.DAYS))
        }
    }

    /**
     * Same pattern: key "60d" with a start instant thirty days before now.
     */
    private fun notifyTimeRange60d(it: View) {
        listeners.forEach {
            it?.onTimeRangeSelected("60d")
            it?.onDateRangeSelected(Instant.now().minus(30, ChronoUnit.DAYS))
        }
    }

    /**
     * Same pattern: key "48h" with a start instant twenty-four hours before now.
     */
    private fun notifyTimeRange48h(it: View) {
        listeners.forEach {
            it?.onTimeRangeSelected("48h")
            it?.onDateRangeSelected(Instant.now().minus(24, ChronoUnit.HOURS))
        }
    }

    /**
     * Fills the alert counters and the resolved/pending ring. Example: total 10, resolved 4,
     * pending 6 gives slices of 4 and 6 and the center text 40.0%. percent is computed before the
     * zero check, so with total 0 it is not a finite number, and only the guard keeps it out of
     * the center text.
     */
    override fun showEventOverview(eventOverview: EventOverview) {
        // 设置数值
        val total = eventOverview.totalCount
        val abnormal = eventOverview.resolvedCount
        val normal = eventOverview.pendingCount
        val percent = (abnormal.toFloat() / total) * 100
        // With no alerts the slices become 0 and 1, so the ring draws as one full gray Pending
        // circle instead of an empty chart.
        val abnormalData = if (total != 0) PieEntry(
            abnormal.toFloat(),
            "Resolved"
        ) else PieEntry(0f, "Resolved")
        val normalData = if (total != 0) PieEntry(normal.toFloat(), "Pending") else PieEntry(
            1f, "Pending"
        )

        totalAlertCount.text = total.toString()
        resolvedAlertCount.text = abnormal.toString()
        pendingAlertCount.text = normal.toString()
        abnormalPieChart.centerText = "%.1f%%".format(if (total != 0) percent else 0f)
        val pieDataList = mutableListOf(
            abnormalData,
            normalData
        )
        val dataSet = PieDataSet(pieDataList, "Abnormal Temp Event Overview")
        dataSet.setDrawValues(false)
        // Colors are applied in list order, so green maps to the Resolved entry and gray to
        // Pending.
        dataSet.setColors(
            listOf(
                abnormalPieChart.context.getColor(R.color.foundation_green),
                abnormalPieChart.context.getColor(R.color.foundation_g2)
            )
        )
        val pieData = PieData(dataSet)
        abnormalPieChart.data = pieData
        abnormalPieChart.invalidate()

    }

    /**
     * Follows the same steps as showEventOverview for the temperature ring. The abnormal count is
     * the red slice and the percentage shown; slice labels come from tempEventsCount. Example:
     * total 20, abnormal 5 gives 25.0%, or 0.0% with slices 0 and 1 when total is 0.
     */
    override fun showTempEventsCount(tempEventsCount: TempEventsCount) {
        // 设置数值
        val total = tempEventsCount.total
        val abnormal = tempEventsCount.abnormalEventCount
        val normal = tempEventsCount.normalEventCount
        val percent = (abnormal.toFloat() / total) * 100
        val abnormalData = if (total != 0) PieEntry(abnormal.toFloat(), tempEventsCount.abnormalEventLabel) else PieEntry(0f, tempEventsCount.abnormalEventLabel)
        val normalData = if (total != 0) PieEntry(normal.toFloat(), tempEventsCount.normalEventLabel) else PieEntry(1f, tempEventsCount.normalEventLabel)


        totalTempCount.text = total.toString()
        highTempCount.text = abnormal.toString()
        normalTempCount.text = normal.toString()
        pieChart.centerText = "%.1f%%".format(if (total != 0) percent else 0f)

        val pieDataList = mutableListOf(
            abnormalData,
            normalData
        )
        val dataSet = PieDataSet(pieDataList, "Temperature Statistics")

        dataSet.setColors(
            listOf(
                pieChart.context.getColor(R.color.foundation_red),
                pieChart.context.getColor(R.color.foundation_g2)
            )
        )
        dataSet.setDrawValues(false)
        // Highlighting is off, so tapping the ring does not lift a slice.
        dataSet.setHighlightEnabled(false)
        val pieData = PieData(dataSet)
        pieChart.data = pieData
        pieChart.invalidate()
    }

    /**
     * Each trend list holds two periods back to back: the first half is the previous period and
     * the second half the current one. Each entry's x is its position within its half, so both
     * periods overlay on the same x range. Example: 8 points map to x 0,1,2,3,0,1,2,3.
     */
    override fun showTempEventsTrend(tempEventsTrend: TempEventsTrend) {
        val total = tempEventsTrend.abnormalAndNormalEventsTrends.size;
        var index = 0
        // The abnormal list is indexed with the combined list's half size. Its x values therefore
        // match the combined ones only when both lists have the same length. Each Entry keeps its
        // EventTrend as attached data.
        val abnormalData = tempEventsTrend.abnormalEventsTrend
            .map { eventTrend: EventTrend ->
                Entry(
                    (if (index < total / 2) index++ else (index++ - (total / 2))).toFloat(),
                    eventTrend.count.toFloat(),
                    eventTrend
                )
            }

        // index is shared by both map lambdas, so it must be reset before the second list is
        // mapped.
        index = 0
        val abnormalAndNormalData = tempEventsTrend.abnormalAndNormalEventsTrends
            .map { eventTrend: EventTrend ->
                Entry(
                    (if (index < total / 2) index++ else (index++ - total / 2)).toFloat(),
                    eventTrend.count.toFloat()
                )
            }

        // 总数数据集
        val beforeAbnormal = LineDataSet(
            abnormalAndNormalData.subList(abnormalAndNormalData.size / 2, abnormalAndNormalData.size),
            getContext().getString(R.string.total),
        )
        // beforeAbnormal holds the current-period totals (second half) drawn as a solid green
        // curve. The copy below takes the first half.
        val beforeAbnormalColor = lineChart.context.getColor(R.color.foundation_green)
        beforeAbnormal.setLineWidth(2.5f)
        beforeAbnormal.setCircleRadius(4f)
        beforeAbnormal.setColor(beforeAbnormalColor)
        beforeAbnormal.setCircleColor(beforeAbnormalColor)
        beforeAbnormal.setCircleHoleColor(beforeAbnormalColor)
        beforeAbnormal.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        // 上一周期数据集配置
        val beforeAbnormalBuilder = beforeAbnormal.copy()
        (beforeAbnormalBuilder as LineDataSet).apply {
            // The previous-period set starts as a copy of the styled current set, keeping its
            // width, circle radius, color and curve mode. It then takes the first-half entries,
            // its own label, a 12-on 12-off dash and white circle holes, so its points look
            // hollow.
            setEntries(
                abnormalAndNormalData.subList(0, abnormalAndNormalData.size / 2)
            )
            setLabel(getContext().getString(R.string.total_last_period))
            enableDashedLine(12f, 12f, 0f)
            setCircleHoleColor(getContext().getColor(android.R.color.white))
        }


        // 创建数据集
        val beforeAbnormalDataSet = LineDataSet(
            abnormalData.subList(abnormalData.size / 2, abnormalData.size),
            getContext().getString(R.string.high),
        )
        // Same pattern for high-temperature counts in red: the second half is solid, and the copy
        // below takes the first half, dashed.
        val beforeAbnormalDataSetColor = lineChart.context.getColor(R.color.foundation_red)
        beforeAbnormalDataSet.setLineWidth(2.5f)
        beforeAbnormalDataSet.setCircleRadius(4f)
        beforeAbnormalDataSet.setColor(beforeAbnormalDataSetColor)
        beforeAbnormalDataSet.setCircleColor(beforeAbnormalDataSetColor)
        beforeAbnormalDataSet.setCircleHoleColor(beforeAbnormalDataSetColor)
        beforeAbnormalDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        // 上一周期数据集配置
        val beforeAbnormalDataSetBuilder = beforeAbnormalDataSet.copy()
        (beforeAbnormalDataSetBuilder as LineDataSet).apply {
            setEntries(
                abnormalData.subList(0, abnormalData.size / 2)
            )
            setLabel(getContext().getString(R.string.high_last_period))
            enableDashedLine(12f, 12f, 0f)
            setCircleHoleColor(getContext().getColor(android.R.color.white))
        }


        // Order matters: indices 2 and 3 are the two previous-period sets, which the legend loop
        // below dashes.
        val lineData = LineData(
            beforeAbnormal,
            beforeAbnormalDataSet,
            beforeAbnormalBuilder,
            beforeAbnormalDataSetBuilder
        )
        lineData.dataSets.forEach { it.setDrawValues(false) }
        // The axis labels are the times of the abnormal list's current half, cut with the combined
        // list's size. Label i therefore matches x value i of the solid lines.
        val timeLabels = tempEventsTrend.abnormalEventsTrend
            .map { eventTrend: EventTrend ->
                eventTrend.time
            }
        val timeDate = timeLabels.subList(abnormalAndNormalData.size / 2, abnormalAndNormalData.size)
        lineChart.xAxis.setValueFormatter(TimeAxisFormatter(timeDate))
        // 应用线图数据
        lineChart.data = lineData

        // Legend entries are built from the data when lineChart.data is assigned, so the dashes
        // must be applied after that. Entries 2 and 3 get the same 12/12 dash as their lines.
        lineChart.legend.entries.forEachIndexed { index, s ->
            if (index == 2 || index == 3) {
                s.formLineDashEffect = DashPathEffect(floatArrayOf(12f, 12f), 0f)
            }
        }
        // 刷新图表
        lineChart.invalidate()
    }

    /**
     * Sets the message a chart shows when it has no data, and ends the pull-to-refresh spinner.
     */
    override fun showLoading() {
        pieChart.setNoDataText("Data not available")
        abnormalPieChart.setNoDataText("Data not available")
        lineChart.setNoDataText("Data not available")
        swipeRefreshLayout.isRefreshing = false
    }

    override fun setSiteIdView(
        it: Int?
    ) {
        // A non-null site id shows the site chip as checked with its close icon; null resets it to
        // the unchecked look.
        setChipChecked(chipSite, it != null)
    }

    override fun setTimeRangeView(
        it: String
    ) {
        // Each known key checks exactly one chip and unchecks the other two. Any other string
        // leaves all three unchanged.
        when (it) {
            "48h" -> {
                setChipChecked(chip24h, true)
                setChipChecked(chip7d, false)
                setChipChecked(chip30d, false)
            }

            "14d" -> {
                setChipChecked(chip24h, false)
                setChipChecked(chip7d, true)
                setChipChecked(chip30d, false)
            }

            "60d" -> {
                setChipChecked(chip24h, false)
                setChipChecked(chip7d, false)
                setChipChecked(chip30d, true)
            }
        }
    }


    /**
     * Only changes the empty-chart message; chart data already set stays in place.
     */
    override fun refreshView() {
        pieChart.setNoDataText("Data Loading")
        abnormalPieChart.setNoDataText("Data Loading")
        lineChart.setNoDataText("Data Loading")
    }

    /**
     * Turns an x value into a date label by using it as an index into labels.
     */
    class TimeAxisFormatter(
        private val labels: List<String>
    ) : ValueFormatter() {
        override fun getAxisLabel(
            value: Float,
            axis: AxisBase?
        ): String {
            // value is truncated to an index. The label's first space-separated part is kept and a
            // leading four-digit year plus dash is removed, so a label shaped like YYYY-MM-DD
            // hh:mm shows as MM-DD. An index outside the list, including a negative one, falls
            // back to the raw number, for example 5.0.
            return labels.getOrNull(value.toInt())?.split(" ")?.first()?.replace(Regex("^\\d{4}-"), "")
                ?: value.toString()
        }
    }
}
